/*
 * Adds spacing around each category tile: 16dp on the outer screen edges and 4dp on inner sides.
 * Each tile's horizontal side comes from its slot, and its vertical side comes from the detector's
 * top and bottom tests. Margins are converted to pixels once, at construction.
 */
package dev.fenlavia.rings.droid.activities.main.rings

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MarginsDecoration(
    val context: Context,
    val itemTypeDetector: CategoriesAdapter.ItemTypeDetector,
) : RecyclerView.ItemDecoration() {
    private val marginLarge: Int
    private val marginSmall: Int

    init {
        val dm = context.resources.displayMetrics
        // Example: at density 2.0, 16dp gives 32px and 4dp gives 8px; toInt truncates fractional
        // pixels.
        marginLarge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, dm).toInt()
        marginSmall = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, dm).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position keep whatever offsets outRect already holds.
        if (position == RecyclerView.NO_POSITION) return

        when (itemTypeDetector.getHorizontalItemType(position)) {
            // A Left tile's small right side meets the Right tile's small left side, giving an 8dp
            // gap between halves.
            CategoriesAdapter.ItemType.Left -> {
                outRect.left = marginLarge
                outRect.right = marginSmall
            }
            CategoriesAdapter.ItemType.Right -> {
                outRect.left = marginSmall
                outRect.right = marginLarge
            }
            CategoriesAdapter.ItemType.Stretch -> {
                outRect.left = marginLarge
                outRect.right = marginLarge
            }
            else -> throw Exception("Invalid horizontalItemType ${itemTypeDetector.getHorizontalItemType(position)}")
        }

        // Rows in the middle get 4dp above and below, so rows are 8dp apart; if one item is both
        // top and bottom, as in a one-item list, the top branch wins and its bottom is 4dp.
        if (itemTypeDetector.isTop(position)) {
            outRect.top = marginLarge
            outRect.bottom = marginSmall
        } else if (itemTypeDetector.isBottom(position)) {
            outRect.top = marginSmall
            outRect.bottom = marginLarge
        } else {
            outRect.top = marginSmall
            outRect.bottom = marginSmall
        }
    }
}
