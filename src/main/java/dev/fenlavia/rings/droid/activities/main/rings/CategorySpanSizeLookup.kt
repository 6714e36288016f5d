/*
 * Gives every Stretch position (each third item) two spans and all others one, so half-tiles pair
 * up beside each other.
 */
package dev.fenlavia.rings.droid.activities.main.rings

import androidx.recyclerview.widget.GridLayoutManager

class CategorySpanSizeLookup(
    val itemTypeDetector: CategoriesAdapter.ItemTypeDetector
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) =
        if (itemTypeDetector.getHorizontalItemType(position) == CategoriesAdapter.ItemType.Stretch) 2
        else 1
}
