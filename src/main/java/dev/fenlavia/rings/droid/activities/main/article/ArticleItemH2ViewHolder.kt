/*
 * Shows the text of an H2ArticleItem in one RecyclerView row, with the row layout inflated into
 * the parent without being attached.
 */
package dev.fenlavia.rings.droid.activities.main.article

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dev.fenlavia.rings.databinding.ArticleItemH2Binding
import dev.fenlavia.rings.model.utilities.articles.H2ArticleItem

class ArticleItemH2ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        ArticleItemH2Binding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    /**
     * Binds again to itemView, the root inflated in the constructor call, because that first
     * binding object is not kept.
     */
    private val binding = ArticleItemH2Binding.bind(itemView)

    fun bind(item: H2ArticleItem) {
        binding.itemRoot.text = item.content
    }
}
