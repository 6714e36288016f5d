/*
 * Requests a batch of native ads and hands each one to the caller as it arrives. The build's ads
 * mode and the isAdReady predicate are checked first. When either blocks, the method returns
 * without calling onLoaded, so callers get no signal at all.
 */
package dev.fenlavia.rings.droid.activities._tools.ads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import dev.fenlavia.rings.BuildConfig
import dev.fenlavia.rings.tools.log.ALog

class NativeAdsTool(
    val isAdReady: (context: Context) -> Boolean
) {

    private val nativeAdId: String = if (BuildConfig.ADS_MODE == AdsMode.Prod) {
        "ca-app-pub-0000000000000000/NATIVE_AD_UNIT_ID"
    } else {
        "ca-app-pub-3940256099942544/2247696110"
    }

    /**
     * onLoaded can run several times for a single call, once for each ad delivered.
     */
    fun loadBannerAds(context: Context, adsCount: Int, onLoaded: (ad: NativeAd) -> Unit) {
        ALog.log("NativeAdsTool.loadBannerAds")
        if (BuildConfig.ADS_MODE == AdsMode.Disabled) {
            ALog.log("NativeAdsTool.loadBannerAds disabled")
            return
        }
        if (!isAdReady(context)) {
            ALog.log("NativeAdsTool.loadBannerAds ads not ready")
            return
        }

        // forNativeAd fires once per delivered ad, up to adsCount. Load failures are only logged
        // and never reach the caller.
        val adLoader = AdLoader.Builder(context, nativeAdId)
            .forNativeAd {
                ALog.log("NativeAdsTool.loadBannerAds onNativeAdLoaded")
                onLoaded.invoke(it)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    ALog.log("NativeAdsTool.loadBannerAds onAdFailedToLoad $adError")
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            )
            .build()

        // adsCount sets how many ads this single request asks for.
        adLoader.loadAds(AdRequest.Builder().build(), adsCount)
        ALog.log("NativeAdsTool.loadBannerAds done")
    }

}
