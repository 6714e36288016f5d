/*
 * Shows a TextArticleItem's content as the text of one RecyclerView row; the constructor inflates
 * the row layout without attaching it to the parent, and bind only sets the text.
 */
package dev.fenlavia.rings.droid.activities.main.article

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dev.fenlavia.rings.databinding.ArticleItemTextBinding
import dev.fenlavia.rings.model.utilities.articles.TextArticleItem

class ArticleItemTextViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        ArticleItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = ArticleItemTextBinding.bind(itemView)

    fun bind(item: TextArticleItem) {
        binding.itemRoot.text = item.content
    }
}
