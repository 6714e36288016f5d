package dev.fenlavia.rings.uitools.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the drawable as a full-width line below each row the filter accepts, and reserves the
 * drawable's intrinsic height under those rows.
 */
class DividerDecoration(
    val context: Context,
    private val drawable: Drawable,
    private val filter: Filter
) : RecyclerView.ItemDecoration() {

    interface Filter {
        fun applyDividerDecoration(position: Int): Boolean
    }

    /**
     * A drawable with no intrinsic height (e.g. a shape without a size) takes no room.
     */
    private val dividerHeight: Int
        get() = drawable.intrinsicHeight.coerceAtLeast(0)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (filter.applyDividerDecoration(position)) {
            outRect.set(0, 0, 0, dividerHeight)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!filter.applyDividerDecoration(position)) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line follows the row while it moves, e.g. during item animations.
            val top = child.bottom + params.bottomMargin + Math.round(child.translationY)
            drawable.setBounds(left, top, right, top + dividerHeight)
            drawable.draw(canvas)
        }
    }
}
