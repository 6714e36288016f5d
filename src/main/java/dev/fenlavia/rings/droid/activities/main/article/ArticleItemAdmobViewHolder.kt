/*
 * A list row that hosts a shared ArticleAdView inside its itemRoot frame, moving the ad view into
 * whichever holder is currently bound.
 */
package dev.fenlavia.rings.droid.activities.main.article

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import dev.fenlavia.rings.databinding.ArticleItemAdmobBinding
import dev.fenlavia.rings.droid.activities._tools.ads.ArticleAdView

class ArticleItemAdmobViewHolder (parent: ViewGroup): RecyclerView.ViewHolder(
    ArticleItemAdmobBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {

    private val binding: ArticleItemAdmobBinding = ArticleItemAdmobBinding.bind(itemView)

    fun bind(adView: ArticleAdView?) {
        // Clearing first keeps a recycled holder from still showing the ad it held before, and a
        // null ad leaves the row empty.
        binding.itemRoot.removeAllViews()
        if (adView == null) {
            return
        }
        // A View can have only one parent, and addView throws if it already has one, so the ad is
        // first detached from its previous holder.
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        binding.itemRoot.addView(adView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }
}
