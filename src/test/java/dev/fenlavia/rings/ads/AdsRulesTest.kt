/*
 * Unit tests of AdsUC's rules for when an ad may be shown, and of ALog's fan-out. The AdsUC tests
 * drive App.model's miscStorage directly: they set adsInterval, which the 4000 and 6000 ms offsets
 * show is counted in seconds, and lastTimeAdsHasBeenShown, in epoch milliseconds, then ask
 * canWeShowAds. The ALog test registers one logger and one tracker twice each, so it shows that
 * every entry is called, duplicates included.
 */
package dev.fenlavia.rings.ads

import dev.fenlavia.rings.App
import dev.fenlavia.rings.model.usecases.ads.AdsUC
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.tools.log.ALogger
import dev.fenlavia.rings.tools.log.ATracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsRulesTest {
    private val miscStorage = App.model.miscStorage
    private val uc = AdsUC(miscStorage)

    @Test
    fun noAdWhileOneIsOpenAndAFailedAdRecordsNoTime() {
        assertTrue(uc.canWeShowAds())
        uc.adOpened()
        assertFalse(uc.canWeShowAds())
        // A close with false records no show time, so the last-shown time stays 0 and the next ad
        // is allowed at once.
        uc.adClosed(false)
        assertEquals(0L, miscStorage.lastTimeAdsHasBeenShown)
        assertTrue(uc.canWeShowAds())
    }

    @Test
    fun noAdBeforeTheIntervalSinceTheLastShownOne() {
        // A close with true records the current time, so an ad right after it is refused.
        uc.adOpened()
        uc.adClosed(true)
        assertFalse(uc.canWeShowAds())

        miscStorage.adsInterval = 5
        // With a 5 s interval, 4 s since the last ad is too soon and 6 s is enough.
        miscStorage.lastTimeAdsHasBeenShown = System.currentTimeMillis() - 4000
        assertFalse(uc.canWeShowAds())
        miscStorage.lastTimeAdsHasBeenShown = System.currentTimeMillis() - 6000
        assertTrue(uc.canWeShowAds())
        // A clock moved back since the last ad counts as passed.
        miscStorage.lastTimeAdsHasBeenShown = System.currentTimeMillis() + 60000
        assertTrue(uc.canWeShowAds())
    }

    @Test
    fun aLogSendsMessagesToEveryLoggerAndThrowablesToEveryTracker() {
        val logged = ArrayList<String>()
        val tracked = ArrayList<Throwable>()
        val logger = object : ALogger {
            override fun log(tag: String?, message: String) {
                logged.add(message)
            }
        }
        val tracker = object : ATracker {
            override fun track(throwable: Throwable) {
                tracked.add(throwable)
            }
        }
        // Two loggers and two trackers: "hello" plus one stack trace reach both loggers for 4
        // entries, and the error reaches both trackers for 2.
        ALog.init(listOf(logger, logger), listOf(tracker, tracker), true)
        ALog.log("hello")
        val error = Exception("boom")
        ALog.logAndTrack(error)
        assertEquals(4, logged.size)
        assertEquals(listOf("hello", "hello"), logged.take(2))
        // The third entry is the stack trace text, which carries the exception's message.
        assertTrue(logged[2].contains("boom"))
        assertEquals(listOf(error, error), tracked)
    }
}
