/*
 * Inflates one category tile, clips it to its background shape, and on bind fills title, count and
 * image and sets the tile's aspect ratio. bind must run before a click arrives, because the click
 * listener unwraps data with !!.
 */
package dev.fenlavia.rings.droid.activities.main.rings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.RingCategoryListItemBinding
import dev.fenlavia.rings.uitools.glide.GlideAssetModelLoader

class CategoryViewHolder(
    parentView: ViewGroup,
    val onItemClick: (RingsFragmentVM.CategoryVM) -> Unit
) : RecyclerView.ViewHolder(
    RingCategoryListItemBinding.inflate(
        LayoutInflater.from(parentView.context), parentView, false
    ).root
) {
    /**
     * Wraps the view that was just inflated for the superclass, so both refer to the same view
     * tree.
     */
    val binding = RingCategoryListItemBinding.bind(itemView)

    var data: RingsFragmentVM.CategoryVM? = null

    init {
        // Together with clipToOutline, the image and other children are clipped to the
        // background's outline shape.
        binding.itemRoot.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.itemRoot.clipToOutline = true

        // Reads data at click time, so a recycled holder reports the category it was last bound
        // to.
        binding.itemRoot.setOnClickListener { onItemClick(data!!) }
    }

    fun bind(itemType: CategoriesAdapter.ItemType, category: RingsFragmentVM.CategoryVM) {
        binding.textTitle.text = category.title
        binding.textCount.text = "${category.ringsCount} ${itemView.context.getString(R.string.rings_in_collection)}"

        (binding.itemFrame.layoutParams as ConstraintLayout.LayoutParams).also {
            if (itemType == CategoriesAdapter.ItemType.Stretch) {
                it.dimensionRatio = "2"
            } else {
                it.dimensionRatio = "1"
            }
        }.let { binding.itemFrame.layoutParams = it }
        Glide
            .with(binding.imageView.context)
            .load(GlideAssetModelLoader.getAssetLink(category.categoryImagePath))
            .into(binding.imageView)
        // Set after the view updates so clicks report the category now shown.
        data = category
    }
}
