/*
 * Displays one entry of the articles list: bind stores the ArticleShortInfoVM, fills the row with
 * its title, reading time and image path, and wires the row click to onItemClick.
 */
package dev.fenlavia.rings.droid.activities.main.articles

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dev.fenlavia.rings.databinding.ArticlesListItemBinding
import dev.fenlavia.rings.model.usecases.articles.ArticlesFragmentUC

class ArticleViewHolder(
        parent: ViewGroup,
        val onItemClick: (articleId: Int) -> Unit
) : RecyclerView.ViewHolder(
        ArticlesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = ArticlesListItemBinding.bind(itemView)

    /**
     * Null until bind runs; the click listener dereferences it with !!, so a click is only
     * expected after a bind.
     */
    private var data: ArticlesFragmentUC.ArticleShortInfoVM? = null

    /**
     * The listener is reattached on every bind and reads data when clicked. It reports the
     * article's id.
     */
    fun bind(article: ArticlesFragmentUC.ArticleShortInfoVM) {
        data = article
        binding.itemRoot.setData(article.title, article.readingTime, article.imagePath)
        binding.itemRoot.setOnClickListener { onItemClick(data!!.articleId) }
    }
}
