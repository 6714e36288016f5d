/*
 * A list row that shows an H1 article item's content as text in its itemRoot view.
 */
package dev.fenlavia.rings.droid.activities.main.article

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dev.fenlavia.rings.databinding.ArticleItemH1Binding
import dev.fenlavia.rings.model.utilities.articles.H1ArticleItem

class ArticleItemH1ViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
    ArticleItemH1Binding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {
    private val binding: ArticleItemH1Binding = ArticleItemH1Binding.bind(itemView)

    fun bind(item: H1ArticleItem) {
        binding.itemRoot.text = item.content
    }
}
