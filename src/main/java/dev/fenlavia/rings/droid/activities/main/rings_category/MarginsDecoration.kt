/*
 * Sets the spacing of cells in a three-column ring grid from each item's adapter position. The
 * horizontal margins depend on the column given by the adapter's ItemTypeDetector. Outer columns
 * get 16dp on their outer edge and the middle column gets 8dp on both sides. The vertical margins
 * depend on whether the item is in the first row, the last row, or neither.
 */
package dev.fenlavia.rings.droid.activities.main.rings_category

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MarginsDecoration(
        val context: Context,
        val itemTypeDetector: RingsAdapter.ItemTypeDetector
) : RecyclerView.ItemDecoration() {

    private val marginLarge: Int
    private val marginSmall: Int
    private val marginVerticalSmall: Int

    init {
        val displayMetrics = context.resources.displayMetrics

        // Each margin is converted from dp to pixels once and then truncated. For example, at
        // density 2.0, 16dp becomes 32px.
        marginLarge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, displayMetrics).toInt()
        marginSmall = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, displayMetrics).toInt()
        marginVerticalSmall = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, displayMetrics).toInt()
    }

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed has no adapter position. In that case outRect is left as
        // RecyclerView passed it.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val horizontalItemType = itemTypeDetector.getHorizontalItemType(position)

        when (horizontalItemType) {
            RingsAdapter.ItemType.Left -> {
                outRect.left = marginLarge
                outRect.right = 0
            }
            RingsAdapter.ItemType.Middle -> {
                outRect.left = marginSmall
                outRect.right = marginSmall
            }
            RingsAdapter.ItemType.Right -> {
                outRect.left = 0
                outRect.right = marginLarge
            }
            else -> throw Exception("Invalid horizontalItemType $horizontalItemType")
        }

        // The top row is checked first. So when the grid has only one row, its items get a large
        // top and a small bottom, even though that row is also the last one.
        if (itemTypeDetector.isTop(position)) {
            outRect.top = marginLarge
            outRect.bottom = marginVerticalSmall
        } else if (itemTypeDetector.isBottom(position)) {
            outRect.top = marginVerticalSmall
            outRect.bottom = marginLarge
        } else {
            outRect.top = marginVerticalSmall
            outRect.bottom = marginVerticalSmall
        }
    }
}
