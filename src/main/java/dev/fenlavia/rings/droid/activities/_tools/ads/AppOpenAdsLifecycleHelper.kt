package dev.fenlavia.rings.droid.activities._tools.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dev.fenlavia.rings.tools.log.ALog

/**
 * Keeps the activity in front, and shows the app open ad over it each time the process comes
 * to the foreground.
 */
class AppOpenAdsLifecycleHelper : Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

    private var currentActivity: Activity? = null

    fun prepare(context: Context) {
        AdsTool.appOpenAdsTool.prepare(context)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            ALog.log("AppOpenAdsLifecycleHelper - process in foreground")
            currentActivity?.let { AdsTool.appOpenAdsTool.show(it) }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // While the ad is up, the activity behind it stays the one to show the next ad over.
        if (!AdsTool.appOpenAdsTool.isShowingAd()) {
            currentActivity = activity
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
