/*
 * A FrameLayout that binds one NativeAd's headline and media into its inflated NativeAdView and is
 * responsible for destroying that ad.
 */
package dev.fenlavia.rings.droid.activities._tools.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import dev.fenlavia.rings.databinding.ArticleAdViewBinding

class ArticleAdView: FrameLayout {
    private var ad: NativeAd? = null
    private var destroyed = false

    private val binding: ArticleAdViewBinding

    /**
     * Every constructor inflates the layout attached to this view, so binding is always set.
     */
    constructor(context: Context) : super(context) {
        binding = ArticleAdViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ArticleAdViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ArticleAdViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setAd(ad: NativeAd) {
        // A view accepts one ad only. destroyAd does not clear the field, so a second setAd throws
        // even after destroy.
        if (this.ad != null) throw Exception("Double ad set")
        if (destroyed) {
            // An ad that arrives after destroyAd is destroyed at once instead of being shown.
            ad.destroy()
        } else {
            this.ad = ad

            binding.textHeadline.text = ad.headline
            binding.nativeAdView.headlineView = binding.textHeadline

            binding.mediaView.mediaContent = ad.mediaContent
            binding.nativeAdView.mediaView = binding.mediaView

            binding.nativeAdView.visibility = View.VISIBLE
            binding.nativeAdView.setNativeAd(ad)
        }
    }

    fun destroyAd() {
        ad?.destroy()
        // Marks the view so that any later setAd destroys its ad instead of showing it.
        destroyed = true
    }
}
