/*
 * Shows three related articles in one RecyclerView row and reports the id of the one tapped. bind
 * stores the three ArticleInfo objects in fields, and the listeners set once in init read those
 * fields at tap time, so a recycled holder reports its latest bind.
 */
package dev.fenlavia.rings.droid.activities.main.article

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dev.fenlavia.rings.databinding.ArticleItemOthersBinding
import dev.fenlavia.rings.model.utilities.articles.ArticleAssetsUtility
import dev.fenlavia.rings.model.utilities.articles.OthersArticleItem

class ArticleItemOthersViewHolder(
        parent: ViewGroup,
        val onClick: (articleId: Int) -> Unit
) : RecyclerView.ViewHolder(
        ArticleItemOthersBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = ArticleItemOthersBinding.bind(itemView)

    /**
     * Null until the first bind; a tap before then throws on the !! in init's listeners.
     */
    private var article1: ArticleAssetsUtility.ArticleInfo? = null
    private var article2: ArticleAssetsUtility.ArticleInfo? = null
    private var article3: ArticleAssetsUtility.ArticleInfo? = null

    /**
     * Attached once per holder, not per bind, because each listener reads its field when clicked.
     */
    init {
        binding.articleView1.setOnClickListener { onClick(article1!!.articleId) }
        binding.articleView2.setOnClickListener { onClick(article2!!.articleId) }
        binding.articleView3.setOnClickListener { onClick(article3!!.articleId) }
    }

    fun bind(item: OthersArticleItem) {
        article1 = item.article1
        article2 = item.article2
        article3 = item.article3

        // Each view gets title, readingTime and mainImagePath in that order; view 1 shows
        // article1, view 2 article2, view 3 article3.
        binding.articleView1.setData(
                item.article1.title,
                item.article1.readingTime,
                item.article1.mainImagePath
        )
        binding.articleView2.setData(
                item.article2.title,
                item.article2.readingTime,
                item.article2.mainImagePath
        )
        binding.articleView3.setData(
                item.article3.title,
                item.article3.readingTime,
                item.article3.mainImagePath
        )
    }
}
