/*
 * Lays out categories in a repeating three-item pattern of a left half-tile, a right half-tile,
 * then a full-width Stretch tile. ItemTypeDetector derives each slot from the position modulo 3,
 * and isTop/isBottom tell which items sit in the first or last row. The detector is exposed so
 * span sizing and margins can use the same mapping the holder is bound with. setData replaces the
 * whole list and rebinds everything.
 */
package dev.fenlavia.rings.droid.activities.main.rings

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class CategoriesAdapter(private val callback: Callback) :
    RecyclerView.Adapter<CategoryViewHolder>() {

    interface Callback {
        fun onItemClick(category: RingsFragmentVM.CategoryVM)
    }

    private var data = listOf<RingsFragmentVM.CategoryVM>()
    val itemTypeDetector = ItemTypeDetector()

    fun setData(data: List<RingsFragmentVM.CategoryVM>) {
        this.data = data
        // Full refresh also matters because isBottom depends on the current item count.
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(
            parentView = parent,
            onItemClick = { callback.onItemClick(it) }
        )

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(
            itemType = itemTypeDetector.getHorizontalItemType(position),
            category = data[position]
        )
    }

    enum class ItemType { Left, Right, Stretch }

    inner class ItemTypeDetector {
        fun getHorizontalItemType(position: Int): ItemType {
            // Example: position 7 gives 1, so Right; Kotlin's remainder keeps the dividend's sign,
            // so only a negative position reaches the else branch.
            val i = position % 3

            return when (i) {
                0 -> {
                    ItemType.Left
                }
                1 -> {
                    ItemType.Right
                }
                2 -> {
                    ItemType.Stretch
                }
                else -> {
                    throw Exception("Invalid i $i")
                }
            }
        }

        fun isTop(position: Int) = position.let {
            if (it == 0) return@let true
            // Position 1 always maps to Right, so both halves of the first row count as top.
            if (it == 1 && getHorizontalItemType(it) == ItemType.Right) return@let true
            return@let false
        }

        /**
         * An empty list gives -1 here, so nothing is bottom.
         */
        fun isBottom(position: Int) = (itemCount - 1).let {
            if (it < 0) return@let false
            if (position == it) return@let true
            // With 5 items, index 4 is Right and index 3 is Left, so both are bottom; with 6
            // items, index 5 is Stretch and index 4 is not bottom.
            if (position == it - 1 && getHorizontalItemType(position) == ItemType.Left) return@let true
            return@let false
        }
    }
}
