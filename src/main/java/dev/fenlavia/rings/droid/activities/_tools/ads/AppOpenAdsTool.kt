/*
 * Loads, caches and shows a single app-open ad. prepare fills the appOpenAd slot, and isLoadingAd
 * keeps a second load from starting while one runs. show first asks uc.canWeShowAds, then
 * showInternal checks the shared readiness check, the isShowingAd flag and the cached ad's age.
 * When an ad is dismissed or fails to show, the slot is cleared and prepare starts the next load,
 * so the cache refills itself. Each early exit reports false to the listener; a shown ad reports
 * through its dismiss or fail callback.
 */
package dev.fenlavia.rings.droid.activities._tools.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import dev.fenlavia.rings.App
import dev.fenlavia.rings.BuildConfig
import dev.fenlavia.rings.tools.log.ALog

class AppOpenAdsTool(private val isAdReady: (Context) -> Boolean) {

    /**
     * Prod uses its own ad unit ID; Test and Disabled modes both use the other one.
     */
    private val appOpenAdId = if (BuildConfig.ADS_MODE == AdsMode.Prod) {
        "ca-app-pub-0000000000000000/0000000000"
    } else {
        "ca-app-pub-3940256099942544/9257395921"
    }

    class AdWrapper(val ad: AppOpenAd, val loadedAt: Long) {
        /** An ad counts as expired once it was loaded more than four hours ago. */
        fun expired(): Boolean {
            val delta = System.currentTimeMillis() - loadedAt
            // A negative delta, as when the clock moves back, also counts as expired. The limit is
            // 1000*60*60*4 = 14,400,000 ms, so an ad checked 14,400,001 ms after loadedAt is
            // expired.
            return delta < 0 || (1000 * 60 * 60 * 4) < delta
        }
    }

    private var appOpenAd: AdWrapper? = null
    private var isLoadingAd = false
    private var isShowingAd = false

    /**
     * An ad is usable only if the slot is filled and expired() is false.
     */
    private fun ready(adWrapper: AdWrapper?) = adWrapper != null && !adWrapper.expired()

    fun prepare(context: Context) {
        ALog.log("AppOpenAdsTool.prepare")
        // Loading is skipped while a load is running or a fresh ad is cached; an expired ad is
        // replaced by the new load.
        if (isLoadingAd || ready(appOpenAd)) {
            return
        }
        isLoadingAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            context, appOpenAdId, request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    ALog.log("AppOpenAdsTool.prepare - loaded")
                    appOpenAd = AdWrapper(ad, System.currentTimeMillis())
                    isLoadingAd = false
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    ALog.log("AppOpenAdsTool.prepare - failed to load ${loadAdError.message}")
                    // Clearing the flag on failure lets the next prepare or show try again.
                    isLoadingAd = false
                }
            }
        )
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun isShowingAd(): Boolean = isShowingAd

    @Suppress("MemberVisibilityCanBePrivate")
    fun setShowingAd(isShowingAd: Boolean) {
        this.isShowingAd = isShowingAd
    }

    /**
     * Returns the check whether ads can be requested at all.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun isAdReady() = isAdReady

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete(success: Boolean)
    }

    internal val uc = App.model.adsUC

    /**
     * Shows the ad if one isn't already showing.
     */
    fun show(
        activity: Activity,
        onShowAdCompleteListener: OnShowAdCompleteListener? = null
    ) {
        ALog.log("AppOpenAdsTool.show")
        if (!uc.canWeShowAds()) {
            ALog.log("AppOpenAdsTool.show - uc blocks")
            onShowAdCompleteListener?.onShowAdComplete(false)
            return
        }
        // adOpened runs before showInternal. Whenever showInternal reports a result, the wrapper
        // listener passes it to uc.adClosed, including early false exits.
        uc.adOpened()
        showInternal(
            activity,
            object : OnShowAdCompleteListener {
                override fun onShowAdComplete(success: Boolean) {
                    onShowAdCompleteListener?.onShowAdComplete(success)
                    uc.adClosed(success)
                }
            }
        )
    }

    private fun showInternal(
        activity: Activity,
        onShowAdCompleteListener: OnShowAdCompleteListener? = null
    ) {
        ALog.log("AppOpenAdsTool.showInternal")
        if (!isAdReady.invoke(activity)) {
            ALog.log("AppOpenAdsTool.showInternal ad not ready")
            onShowAdCompleteListener?.onShowAdComplete(false)
            return
        }
        if (isShowingAd) {
            ALog.log("AppOpenAdsTool.showInternal - The app open ad is already showing.")
            onShowAdCompleteListener?.onShowAdComplete(false)
            return
        }
        // If the app open ad is not available yet, invoke the callback then load the ad.
        val appOpenAd = appOpenAd
        // The local copy is used because a mutable property can't be smart-cast after a null
        // check.
        if (!ready(appOpenAd)) {
            ALog.log("AppOpenAdsTool.showInternal - The app open ad is not ready yet.")
            onShowAdCompleteListener?.onShowAdComplete(false)
            // Reporting false while starting a load means this call never shows an ad; a later
            // show may.
            prepare(activity)
            return
        }

        // The callback is set before show() so that both dismissal and failure are caught.
        appOpenAd!!.ad.fullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Set the reference to null so ready() returns false.
                ALog.log("AppOpenAdsTool.showInternal - Ad dismissed fullscreen content.")
                this@AppOpenAdsTool.appOpenAd = null
                isShowingAd = false
                onShowAdCompleteListener?.onShowAdComplete(true)
                // Preloads the next ad so the next show can succeed without waiting for a load.
                prepare(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                // Set the reference to null so ready() returns false.
                ALog.log("AppOpenAdsTool.showInternal - onAdFailedToShowFullScreenContent ${adError.message}")
                this@AppOpenAdsTool.appOpenAd = null
                isShowingAd = false
                onShowAdCompleteListener?.onShowAdComplete(false)
                prepare(activity)
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                ALog.log("AppOpenAdsTool.showInternal - Ad showed fullscreen content.")
            }
        }

        // The flag is set before show() so a second show call during presentation exits early.
        isShowingAd = true
        appOpenAd.ad.show(activity)
    }
}
