/*
 * Decides whether an ad may be shown: never while another ad is open, and only once the configured
 * interval has passed since the last ad that closed successfully. adOpened and adClosed must be
 * called around each ad so the open flag is cleared, and only a successful close records the time
 * that the interval check uses.
 */
package dev.fenlavia.rings.model.usecases.ads

import dev.fenlavia.rings.model.storage.misc.MiscStorage
import dev.fenlavia.rings.tools.log.ALog

class AdsUC(val miscStorage: MiscStorage) {

    private var adCurrentlyOpened = false

    fun canWeShowAds(): Boolean {
        ALog.log("AdsUC.canWeShowAds()")
        if (adCurrentlyOpened) {
            ALog.log("AdsUC.canWeShowAds() - already have one")
            return false
        }
        if (!timeoutPassed()) {
            ALog.log("AdsUC.canWeShowAds() - timeout not passed")
            return false
        }
        return true
    }

    fun adOpened() {
        ALog.log("AdsUC.adOpened()")
        adCurrentlyOpened = true
    }

    fun adClosed(success: Boolean) {
        ALog.log("AdsUC.adClosed($success)")
        adCurrentlyOpened = false
        if (success) {
            miscStorage.lastTimeAdsHasBeenShown = System.currentTimeMillis()
        }
    }

    private fun timeoutPassed(): Boolean {
        val lastTimeAdsHasBeenShown = miscStorage.lastTimeAdsHasBeenShown
        val elapsed = System.currentTimeMillis() - lastTimeAdsHasBeenShown
        // adsInterval is treated as seconds. For example, 30 becomes 30000 ms, so a request 20 s
        // after the last ad is refused.
        val intervalMs = miscStorage.adsInterval * 1000

        // A negative elapsed time (clock moved back) also counts as passed
        return elapsed < 0 || intervalMs < elapsed
    }

}
