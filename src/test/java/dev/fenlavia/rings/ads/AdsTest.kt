/*
 * Robolectric tests of the three ad formats as the running app shows them, one test per class.
 * Each starts the app through startApp and checks results through the app's log lines that
 * ShadowLog captures under the tag ALog, so the tests depend on the exact texts the ad tools and
 * AdsUC log. The interstitial test checks that the first tab change shows an ad and that a second
 * change within the interval shows none but still arrives. The banner test checks the main
 * screen's container, and the app-open test checks that returning from the background shows that
 * ad and counts it as a successful close.
 */
package dev.fenlavia.rings.ads

import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import dev.fenlavia.rings.App
import dev.fenlavia.rings.R
import dev.fenlavia.rings.droid.activities.main.articles.ArticlesFragment
import dev.fenlavia.rings.droid.activities.main.rings.RingsFragment
import dev.fenlavia.rings.find
import dev.fenlavia.rings.idleMain
import dev.fenlavia.rings.startApp
import dev.fenlavia.rings.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * The ad tools are singletons that keep the first App's AdsUC, so each test here must be the only
 * one in its JVM that shows an ad (surefire forks a JVM per class); hence one class per test.
 */
private fun appLog(): List<String> = ShadowLog.getLogsForTag("ALog").map { it.msg }

@RunWith(RobolectricTestRunner::class)
class InterstitialNavigationTest {
    @Test
    fun navigationShowsTheInterstitialOncePerIntervalAndAlwaysArrives() {
        val activity = startApp().get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)

        navigation.selectedItemId = R.id.rings
        waitFor("the rings tab") { activity.supportFragmentManager.find(RingsFragment::class.java) != null }
        // The first tab change shows an interstitial, and its dismissal records a show time.
        assertTrue(appLog().contains("InterstitialAdsTool.onAdDismissedFullScreenContent"))
        assertTrue(App.model.miscStorage.lastTimeAdsHasBeenShown > 0)

        // Cleared so the checks below see only lines from the second tab change.
        ShadowLog.clear()
        navigation.selectedItemId = R.id.article
        waitFor("the articles tab") { activity.supportFragmentManager.find(ArticlesFragment::class.java) != null }
        // The second change falls within the interval, so AdsUC refuses and no ad shows, yet the
        // articles tab still opens.
        assertTrue(appLog().contains("AdsUC.canWeShowAds() - timeout not passed"))
        assertFalse(appLog().contains("InterstitialAdsTool.onAdShowedFullScreenContent"))
    }
}

@RunWith(RobolectricTestRunner::class)
class BannerTest {
    @Test
    fun theMainScreenBannerContainerHoldsTheAdView() {
        val activity = startApp().get()
        val container = activity.findViewById<FrameLayout>(R.id.bannerAdContainer)
        // Exactly one child, and it is the AdView.
        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0) is AdView)
        assertTrue(appLog().contains("BannerAdsTool: onAdLoaded"))
    }
}

@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    @Test
    fun comingBackToTheForegroundShowsTheAppOpenAd() {
        val controller = startApp()
        // The first launch itself shows no app-open ad.
        assertFalse(appLog().contains("AppOpenAdsTool.showInternal - Ad showed fullscreen content."))

        // Pausing and stopping the only activity sends the app to the background.
        controller.pause().stop()
        // ProcessLifecycleOwner reports the background after a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        controller.start().resume()
        idleMain()

        assertTrue(appLog().contains("AppOpenAdsTool.showInternal - Ad showed fullscreen content."))
        // The app-open ad's close reaches AdsUC as a shown ad.
        assertTrue(appLog().contains("AdsUC.adClosed(true)"))
    }
}
