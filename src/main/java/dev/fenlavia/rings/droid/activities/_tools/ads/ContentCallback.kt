/*
 * Turns full-screen ad events into a single boolean result: dismissal reports true and a failure
 * to show reports false. Clicks, impressions and the show event are only logged.
 */
package dev.fenlavia.rings.droid.activities._tools.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import dev.fenlavia.rings.tools.log.ALog

class ContentCallback(
    val onCompleted: (success: Boolean) -> Unit
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        ALog.log("InterstitialAdsTool.onAdClicked")
    }

    /**
     * Only the end of a shown ad counts as success, so the caller hears about it after the user
     * closes the ad.
     */
    override fun onAdDismissedFullScreenContent() {
        ALog.log("InterstitialAdsTool.onAdDismissedFullScreenContent")
        onCompleted.invoke(true)
    }

    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        ALog.log("InterstitialAdsTool.onAdFailedToShowFullScreenContent $e")
        onCompleted.invoke(false)
    }

    override fun onAdImpression() {
        ALog.log("InterstitialAdsTool.onAdImpression")
    }

    override fun onAdShowedFullScreenContent() {
        ALog.log("InterstitialAdsTool.onAdShowedFullScreenContent")
    }

}
