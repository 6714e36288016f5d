/*
 * Shows a list of RingVM items as a grid with three per row. setData replaces the whole list and
 * refreshes every cell. Clicks travel from each RingViewHolder's lambda to the Callback.
 * ItemTypeDetector is an inner class, so it reads the adapter's current itemCount.
 * MarginsDecoration uses it to learn each item's column and row edges.
 */
package dev.fenlavia.rings.droid.activities.main.rings_category

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dev.fenlavia.rings.model.entities.RingKey
import dev.fenlavia.rings.model.usecases.rings_category.RingsCategoryFragmentUC

class RingsAdapter(
        private val callback: Callback
) : RecyclerView.Adapter<RingViewHolder>() {

    interface Callback {
        fun onItemClick(ringKey: RingKey)
    }

    enum class ItemType {
        Left,
        Middle,
        Right
    }

    inner class ItemTypeDetector {
        fun getHorizontalItemType(position: Int): ItemType {
            // The column is the position modulo 3. For example, position 7 gives 1, which is
            // Middle. A negative position gives a negative remainder and reaches the throw.
            return when (val i = position % 3) {
                0 -> ItemType.Left
                1 -> ItemType.Middle
                2 -> ItemType.Right
                else -> throw Exception("Invalid i $i")
            }
        }

        fun isTop(position: Int): Boolean {
            return position < 3
        }

        fun isBottom(position: Int): Boolean {
            val size = itemCount
            // An empty list has no bottom row.
            if (size < 1) {
                return false
            }

            // The row count is size/3 rounded up. For example, with 7 items: 2 + 1 = 3 rows, and
            // the last row starts at position 6, so only position 6 is bottom.
            val rowCount = size / 3 + (
                    when (size % 3) {
                        0 -> 0
                        else -> 1
                    }
                    )

            val lastRowStartsAt = (rowCount - 1) * 3
            return position >= lastRowStartsAt
        }
    }

    val itemTypeDetector = ItemTypeDetector()
    private var data: List<RingsCategoryFragmentUC.RingVM> = listOf()

    fun setData(data: List<RingsCategoryFragmentUC.RingVM>){
        this.data = data
        // Every item is rebound, with no diffing.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingViewHolder {
        // Each holder forwards its clicked RingKey to the adapter's callback.
        return RingViewHolder(parent){
            callback.onItemClick(it)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RingViewHolder, position: Int) {
        holder.bind(data[position])
    }
}
