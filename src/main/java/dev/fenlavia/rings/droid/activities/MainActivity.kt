/*
 * Hosts one MainActivityFragment at a time in R.id.container, swapping them by tag through
 * goToFragment. Fragments navigate by calling goToMainFragment or goToSplashFragment on their
 * host. onCreate sets light system bars, posts a check that opens the splash screen only when no
 * hosted fragment exists yet, and starts ad consent and rewarded-ad loading. Back presses go to
 * the hosted fragment first. Each path that looks up the hosted fragment throws when it finds two
 * of them.
 */
package dev.fenlavia.rings.droid.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat

import dev.fenlavia.rings.R
import dev.fenlavia.rings.droid.activities._tools.ads.AdsTool
import dev.fenlavia.rings.droid.activities.main.MainFragment
import dev.fenlavia.rings.droid.activities.splash.SplashFragment
import dev.fenlavia.rings.tools.log.ALog

class MainActivity : AppCompatActivity() {

    private fun getRootView(): View {
        return window.decorView.findViewById(android.R.id.content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ALog.log("MainActivity.onCreate")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        // Light appearance asks the system to draw dark status and navigation bar icons over the
        // content root.
        val windowInsetsController = WindowInsetsControllerCompat(this.window, getRootView())
        windowInsetsController.setAppearanceLightStatusBars(true)
        windowInsetsController.setAppearanceLightNavigationBars(true)

        // Posted to the main looper, so it runs after onCreate returns; a fragment restored from
        // saved state is then already in the manager and the splash screen is skipped.
        Handler(Looper.getMainLooper()).post { goToSplashFragmentIfNoOtherFragmentsActive() }

        AdsTool.initConsent(this)
        AdsTool.rewardAdsTool.prepare(this)
    }

    override fun onResume() {
        ALog.log("MainActivity.onResume")
        super.onResume()
    }

    override fun onPause() {
        ALog.log("MainActivity.onPause")
        super.onPause()
    }

    override fun onDestroy() {
        ALog.log("MainActivity.onDestroy")
        super.onDestroy()
    }

    /**
     * Finds the single hosted MainActivityFragment; none leaves it null, and a second one throws.
     */
    private fun goToSplashFragmentIfNoOtherFragmentsActive() {
        ALog.log("MainActivity.goToSplashFragmentIfNoOtherFragmentsActive")
        val activeFragments = supportFragmentManager.fragments
        var activeMainActivityFragment: MainActivityFragment? = null
        for (activeFragment in activeFragments) {
            if (activeFragment is MainActivityFragment) {
                if (activeMainActivityFragment == null) {
                    activeMainActivityFragment = activeFragment
                } else {
                    throw Exception("Duplicate active fragments: $activeFragment and $activeMainActivityFragment")
                }
            }
        }
        if (activeMainActivityFragment == null) {
            // Passes true so that a commit after the state was saved is dropped and tracked
            // instead of throwing IllegalStateException.
            goToSplashFragment(true)
        } else {
            ALog.log("MainActivity.goToSplashFragmentIfNoOtherFragmentsActive - no go")
        }
    }

    /**
     * Called by hosted fragments through getMainActivity to move on to the main screen.
     */
    fun goToMainFragment() {
        goToFragment("MainFragment", { MainFragment() })
    }

    fun goToSplashFragment(
            ignoreIfStateAlreadySaved: Boolean = false
    ) {
        goToFragment("SplashFragment", { SplashFragment() }, ignoreIfStateAlreadySaved)
    }

    private fun goToFragment(
            tag: String,
            fragmentGenerator: () -> MainActivityFragment,
            ignoreIfStateAlreadySaved: Boolean = false
    ) {
        ALog.log("MainActivity.goToFragment $tag")
        // When asked, an attempt after onSaveInstanceState is logged and tracked as an exception,
        // then abandoned without committing.
        if (ignoreIfStateAlreadySaved && supportFragmentManager.isStateSaved()) {
            val exceptionMessage = "Not a bug. Ignored attempt to commit fragment with tag $tag after state already saved"
            ALog.logAndTrack(Exception(exceptionMessage))
            return
        }
        val activeFragments = supportFragmentManager.fragments
        var activeMainActivityFragment: MainActivityFragment? = null
        for (activeFragment in activeFragments) {
            if (activeFragment is MainActivityFragment) {
                if (activeMainActivityFragment == null) {
                    activeMainActivityFragment = activeFragment
                } else {
                    throw Exception("Duplicate active fragments: $activeFragment and $activeMainActivityFragment")
                }
            }
        }
        // Asking for the fragment already shown keeps it: calling goToMainFragment twice builds
        // only one MainFragment. With no hosted fragment the null tag never matches, so the commit
        // goes ahead.
        if (activeMainActivityFragment?.tag == tag) {
            ALog.log("MainActivity.goToFragment $tag - already existing")
            return
        }
        // replace removes whatever sits in the container, keeping the one-fragment rule the scans
        // above depend on; the tag is what the check above compares.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragmentGenerator(), tag)
                .commit()
    }

    override fun onBackPressed() {
        ALog.log("MainActivity.onBackPressed")
        val activeFragments = supportFragmentManager.fragments
        var activeMainActivityFragment: MainActivityFragment? = null
        for (activeFragment in activeFragments) {
            if (activeFragment is MainActivityFragment) {
                if (activeMainActivityFragment == null) {
                    activeMainActivityFragment = activeFragment
                } else {
                    throw Exception("Duplicate active fragments: $activeFragment and $activeMainActivityFragment")
                }
            }
        }
        // A fragment returning true consumes the press; otherwise default back handling runs.
        if (activeMainActivityFragment != null && activeMainActivityFragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }
}
