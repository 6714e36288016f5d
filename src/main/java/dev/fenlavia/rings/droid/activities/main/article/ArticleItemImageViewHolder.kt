/*
 * Shows an ImageArticleItem's picture in one RecyclerView row; the constructor inflates the row
 * layout unattached and bind hands the image to Glide.
 */
package dev.fenlavia.rings.droid.activities.main.article

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import dev.fenlavia.rings.databinding.ArticleItemImageBinding
import dev.fenlavia.rings.model.utilities.articles.ImageArticleItem
import dev.fenlavia.rings.uitools.glide.GlideAssetModelLoader

class ArticleItemImageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        ArticleItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = ArticleItemImageBinding.bind(itemView)

    fun bind(item: ImageArticleItem) {
        // The imagePath is turned into a link by GlideAssetModelLoader.getAssetLink, and Glide
        // loads it asynchronously into the row's image view, using that view's context.
        Glide.with(binding.itemRoot.context)
                .load(GlideAssetModelLoader.getAssetLink(item.imagePath))
                .into(binding.itemRoot)
    }
}
