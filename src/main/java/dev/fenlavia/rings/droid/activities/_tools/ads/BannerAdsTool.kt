/*
 * Builds and loads an adaptive banner ad into a caller's FrameLayout. loadBannerAds posts all of
 * its work to the main looper. It checks the build's ads mode and the injected isAdReady
 * predicate, then sizes an AdView from the container width, attaches CommonAdsListener, starts the
 * load and adds the view. Each refusal and each load failure reaches the caller only through
 * onFailed, as an AdsException, while a successful load is only logged.
 */
package dev.fenlavia.rings.droid.activities._tools.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import dev.fenlavia.rings.BuildConfig
import dev.fenlavia.rings.tools.log.ALog

/**
 * isAdReady is asked on each load with the container's context, and false stops the load before
 * any view is created.
 */
class BannerAdsTool(
    val isAdReady: (context: Context) -> Boolean
) {

    /**
     * Prod mode picks the first ad unit id, and every other mode, Disabled included, picks the
     * second.
     */
    private val bannerAdId: String = if (BuildConfig.ADS_MODE == AdsMode.Prod) {
        "ca-app-pub-0000000000000000/BANNER_AD_UNIT_ID"
    } else {
        "ca-app-pub-3940256099942544/9214589741"
    }

    fun loadBannerAds(
        container: FrameLayout,
        windowManager: WindowManager,
        onFailed: (exception: AdsException) -> Unit
    ) {
        // Because the body is posted to the main looper, it runs later on the main thread, so
        // onFailed is also delivered asynchronously on the main thread.
        Handler(Looper.getMainLooper()).post {
            ALog.log("BannerAdsTool.loadBannerAds")
            if (BuildConfig.ADS_MODE == AdsMode.Disabled) {
                onFailed.invoke(
                    AdsException(
                        message = "BannerAdsTool: Banner ads disabled",
                        adsError = null
                    )
                )
                return@post
            }
            if (!isAdReady(container.context)) {
                onFailed.invoke(
                    AdsException(
                        message = "BannerAdsTool: Ads not ready",
                        adsError = null
                    )
                )
                return@post
            }
            val adView = AdView(container.context)
            val adSize = getAdSize(windowManager, container)
            ALog.log("BannerAdsTool.loadBannerAds adSize $adSize")
            adView.setAdSize(adSize)
            adView.adUnitId = bannerAdId
            ALog.log("BannerAdsTool.loadBannerAds adView.adUnitId ${adView.adUnitId}")
            val adRequest: AdRequest = AdRequest.Builder().build()
            adView.adListener = CommonAdsListener(onFailed = onFailed)
            adView.loadAd(adRequest)
            // The AdView fills the container and is added after loadAd starts; a second call adds
            // another AdView without removing earlier ones.
            container.addView(
                adView,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
            ALog.log("BannerAdsTool.loadBannerAds done")
        }
    }

    private fun getAdSize(windowManager: WindowManager, container: FrameLayout): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // container.width is 0 before the container has been laid out, so the screen width is used
        // instead. Example: width 0, screen 1080 px and density 2.75 give 1080 / 2.75 = 392.7,
        // truncated to 392 dp.
        var adWidthPixels = container.width.toFloat()
        if (adWidthPixels == 0f) adWidthPixels = outMetrics.widthPixels.toFloat()
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(container.context, adWidth)
    }

    /**
     * Only onAdFailedToLoad reaches the caller, with the LoadAdError wrapped in an AdsException;
     * every other event is only logged.
     */
    class CommonAdsListener(val onFailed: (exception: AdsException) -> Unit) : AdListener() {

        override fun onAdFailedToLoad(e: LoadAdError) {
            this.onFailed.invoke(
                AdsException(
                    message = "BannerAdsTool: ads failed to load",
                    adsError = e,
                )
            )
        }

        override fun onAdClicked() {
            ALog.log("BannerAdsTool: onAdClicked")
        }

        override fun onAdClosed() {
            ALog.log("BannerAdsTool: onAdClosed")
        }

        override fun onAdImpression() {
            ALog.log("BannerAdsTool: onAdImpression")
        }

        override fun onAdLoaded() {
            ALog.log("BannerAdsTool: onAdLoaded")
        }

        override fun onAdOpened() {
            ALog.log("BannerAdsTool: onAdOpened")
        }

        override fun onAdSwipeGestureClicked() {
            ALog.log("BannerAdsTool: onAdSwipeGestureClicked")
        }
    }

}
