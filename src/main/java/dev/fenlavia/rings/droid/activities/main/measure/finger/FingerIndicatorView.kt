package dev.fenlavia.rings.droid.activities.main.measure.finger

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import dev.fenlavia.rings.R

/**
 * The measured width as text, with a line along one edge marking the edge of the finger band. The
 * line follows the vertical gravity: bottom gravity draws it along the bottom edge (for the
 * indicator above the band), any other along the top edge (for the one below).
 */
class FingerIndicatorView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val linePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.rose)
        strokeWidth = 2f * resources.displayMetrics.density
        isAntiAlias = true
    }

    fun setMeasurement(text: String) {
        this.text = text
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val halfStroke = linePaint.strokeWidth / 2f
        val y = if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) {
            height - halfStroke
        } else {
            halfStroke
        }
        canvas.drawLine(0f, y, width.toFloat(), y, linePaint)
    }
}
