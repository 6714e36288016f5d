/*
 * Preloads one interstitial ad and shows it behind a uc gate. prepare stores the loaded ad in
 * mInterstitialAd and tracks an in-flight request in isLoading. show asks uc.canWeShowAds and
 * brackets the display with uc.adOpened and uc.adClosed, while showInternal either displays the
 * stored ad or reports failure. After any display ends, and when nothing was loaded, a new load
 * starts, so one prepare call keeps the cycle going.
 */
package dev.fenlavia.rings.droid.activities._tools.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import dev.fenlavia.rings.App
import dev.fenlavia.rings.BuildConfig
import dev.fenlavia.rings.tools.log.ALog

class InterstitialAdsTool(
    val isAdReady: (context: Context) -> Boolean
) {

    private var mInterstitialAd: InterstitialAd? = null
    private var isLoading: Boolean = false
    private val interstitialAdId: String = if (BuildConfig.ADS_MODE == AdsMode.Prod) {
        "ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID"
    } else {
        "ca-app-pub-3940256099942544/1033173712"
    }
    private val uc = App.model.adsUC

    fun prepare(context: Context) {
        ALog.log("InterstitialAdsTool prepare")
        // The previous ad is dropped first, so a shown ad is never shown again while its
        // replacement loads.
        mInterstitialAd = null
        val adRequest = AdRequest.Builder().build()
        isLoading = true
        InterstitialAd.load(context, interstitialAdId, adRequest, object : InterstitialAdLoadCallback() {

            override fun onAdFailedToLoad(adError: LoadAdError) {
                ALog.log("InterstitialAdsTool onAdFailedToLoad ${adError.message}")
                mInterstitialAd = null
                isLoading = false
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                ALog.log("InterstitialAdsTool onAdLoaded")
                mInterstitialAd = interstitialAd
                isLoading = false
            }

        })
    }

    fun show(activity: Activity, onCompleted: () -> Unit) {
        ALog.log("InterstitialAdsTool show")

        // When uc blocks, onCompleted still runs, but adOpened and adClosed are skipped.
        if (!uc.canWeShowAds()) {
            ALog.log("InterstitialAdsTool show - uc blocks")
            onCompleted.invoke()
            return
        }
        uc.adOpened()
        showInternal(activity) { success ->
            onCompleted.invoke()
            uc.adClosed(success)
        }
    }

    private fun showInternal(activity: Activity, onCompleted: (success: Boolean) -> Unit) {
        ALog.log("InterstitialAdsTool showInternal")
        if (!isAdReady(activity)) {
            ALog.log("InterstitialAdsTool showInternal - ad is not ready")
            onCompleted.invoke(false)
            return
        }
        val ad = mInterstitialAd
        if (ad == null) {
            ALog.log("InterstitialAdsTool nothing to show")
            onCompleted.invoke(false)
            // A load starts only if none is in flight, so repeated show calls don't queue
            // duplicate requests; this call still reports failure right away.
            if (!isLoading) {
                prepare(activity)
            }
            return
        }
        // After the ad is dismissed or fails to show, the result is passed on and the next ad is
        // preloaded.
        ad.fullScreenContentCallback = ContentCallback { success ->
            onCompleted.invoke(success)
            prepare(activity)
        }
        ad.show(activity)
        ALog.log("InterstitialAdsTool showInternal ok")
    }


}
