/*
 * Shows an article as a list of mixed rows: H1 and H2 headings, text, images, ads and an "others"
 * row. Each item's class picks a view-type constant, the constant picks which holder to build, and
 * the holder's class decides which cast and bind run. Ad rows take their view from the adViews
 * list given at construction, looked up by the item's index. Taps on the "others" row pass an
 * article id out through the Callback.
 */
package dev.fenlavia.rings.droid.activities.main.article

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dev.fenlavia.rings.droid.activities._tools.ads.ArticleAdView
import dev.fenlavia.rings.model.utilities.articles.AdmobArticleItem
import dev.fenlavia.rings.model.utilities.articles.ArticleItem
import dev.fenlavia.rings.model.utilities.articles.H1ArticleItem
import dev.fenlavia.rings.model.utilities.articles.H2ArticleItem
import dev.fenlavia.rings.model.utilities.articles.ImageArticleItem
import dev.fenlavia.rings.model.utilities.articles.OthersArticleItem
import dev.fenlavia.rings.model.utilities.articles.TextArticleItem

/**
 * adViews is read by position, so an AdmobArticleItem's index must match the order of this list.
 */
class ArticleAdapter(
    val callback: Callback,
    val adViews: ArrayList<ArticleAdView>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface Callback {
        fun onNextArticleClick(articleId: Int)
    }

    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private var data: List<ArticleItem> = listOf()

    fun setData(data: List<ArticleItem>) {
        this.data = data
        // Every row is rebound, with no diffing; the adapter holds the caller's list rather than a
        // copy.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.data.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = this.data[position]
        // Any ArticleItem subclass not listed here throws as soon as the list lays out that
        // position.
        return when (item) {
            is H1ArticleItem -> H1ItemType
            is H2ArticleItem -> H2ItemType
            is TextArticleItem -> TextItemType
            is ImageArticleItem -> ImageItemType
            is AdmobArticleItem -> AdmobItemType
            is OthersArticleItem -> OthersItemType
            else -> throw Exception("Invalid item $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            H1ItemType -> ArticleItemH1ViewHolder(parent)
            H2ItemType -> ArticleItemH2ViewHolder(parent)
            TextItemType -> ArticleItemTextViewHolder(parent)
            ImageItemType -> ArticleItemImageViewHolder(parent)
            AdmobItemType -> ArticleItemAdmobViewHolder(parent)
            // Only this holder gets a click lambda, which forwards the tapped article id to the
            // callback.
            OthersItemType -> ArticleItemOthersViewHolder(parent) { articleId ->
                this.callback.onNextArticleClick(articleId)
            }
            else -> throw Exception("Invalid viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds only because getItemViewType chose this holder's type from the item at
        // the same position.
        when (holder) {
            is ArticleItemH1ViewHolder -> {
                holder.bind(this.data[position] as H1ArticleItem)
            }
            is ArticleItemH2ViewHolder -> {
                holder.bind(this.data[position] as H2ArticleItem)
            }
            is ArticleItemTextViewHolder -> {
                holder.bind(this.data[position] as TextArticleItem)
            }
            is ArticleItemImageViewHolder -> {
                holder.bind(this.data[position] as ImageArticleItem)
            }
            is ArticleItemAdmobViewHolder -> {
                holder.bind(getAdViewFor(this.data[position] as AdmobArticleItem))
            }
            is ArticleItemOthersViewHolder -> {
                holder.bind(this.data[position] as OthersArticleItem)
            }
            else -> throw Exception("Invalid holder $holder")
        }
    }

    // Returns the preloaded ad view for the item's index, or null if out of range
    private fun getAdViewFor(item: AdmobArticleItem): ArticleAdView? {
        // With three ad views, lastIndex is 2: indices 0 to 2 return a view, while 3 or -1 return
        // null, and bind receives that null.
        return if (item.index >= 0 && item.index <= this.adViews.lastIndex) {
            this.adViews[item.index]
        } else null
    }

    /**
     * Both when blocks key on these values, so each must stay distinct.
     */
    companion object {
        const val H1ItemType     = 1
        const val H2ItemType     = 2
        const val TextItemType   = 3
        const val ImageItemType  = 4
        const val AdmobItemType  = 5
        const val OthersItemType = 6
    }
}
