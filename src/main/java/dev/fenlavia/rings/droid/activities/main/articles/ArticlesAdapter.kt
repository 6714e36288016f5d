/*
 * Feeds a list of ArticleShortInfoVM to a RecyclerView as ArticleViewHolder rows and forwards row
 * clicks to the Callback; decorationFilter tells DividerDecoration which positions get a divider.
 */
package dev.fenlavia.rings.droid.activities.main.articles

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dev.fenlavia.rings.model.usecases.articles.ArticlesFragmentUC
import dev.fenlavia.rings.uitools.recyclerview.DividerDecoration

class ArticlesAdapter(val callback: Callback) : RecyclerView.Adapter<ArticleViewHolder>() {
    interface Callback {
        fun onItemClick(articleId: Int)
    }

    private var data: List<ArticlesFragmentUC.ArticleShortInfoVM> = listOf()

    fun setData(data: List<ArticlesFragmentUC.ArticleShortInfoVM>) {
        this.data = data
        // Rebinds every row, since no difference between the old and new lists is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        return ArticleViewHolder(parent) { callback.onItemClick(it) }
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        holder.bind(data[position])
    }

    val decorationFilter = object : DividerDecoration.Filter {
        // Every row but the last gets a divider and NO_POSITION gets none; with 4 items, positions
        // 0 to 2 return true and 3 returns false.
        override fun applyDividerDecoration(position: Int): Boolean {
            return if (position == RecyclerView.NO_POSITION) {
                false
            } else position != (data.size - 1)
        }
    }
}
