/*
 * Draws a row of page dots centered in the view, with the selected page filled black and the
 * others light gray. The state lives in totalPages and selectedPageIndex, which only set changes.
 * set then calls invalidate so that onDraw repaints with the new values.
 */
package dev.fenlavia.rings.droid.activities.main.ring.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import dev.fenlavia.rings.R

class ViewPagerIndicator : View {

    private val circleRadius: Float
    private val circlePaint = Paint().apply {
        color = resources.getColor(R.color.gray_e9)
        isAntiAlias = true
    }
    private val circlePaintSelected = Paint().apply {
        color = Color.BLACK
        isAntiAlias = true
    }

    private var totalPages: Int = 0
    private var selectedPageIndex: Int = 0


    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val densityRatio = resources.displayMetrics.density
        circleRadius = 3f * densityRatio
    }

    fun set(selectedPageIndex: Int, totalPages: Int) {
        this.selectedPageIndex = selectedPageIndex
        this.totalPages = totalPages
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (totalPages <= 0) {
            return
        }

        val centerX: Float = width / 2f
        val centerY: Float = height / 2f

        // Dot centers are four radii apart, which is one dot diameter plus an equal gap.
        val fullCircleWidth = circleRadius * 4f

        // Shifts left by half the row's span so the row is centered. For example, 3 pages, a 6px
        // radius and a 100px width give dots at 26, 50 and 74.
        val firstCircleX = centerX - (totalPages - 1) * fullCircleWidth / 2f

        for (pageIndex in 0 until totalPages) {
            val x = firstCircleX + pageIndex * fullCircleWidth
            // An index outside 0 until totalPages matches no dot, so every dot is drawn gray.
            val paint = if (pageIndex == selectedPageIndex) {
                circlePaintSelected
            } else {
                circlePaint
            }

            canvas.drawCircle(x, centerY, circleRadius, paint)
        }
    }

}
