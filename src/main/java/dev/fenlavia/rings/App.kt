/*
 * Sets up the process once at startup: logging and tracking handlers picked by build flags, a
 * crash handler, a log of the signing certificate, the shared Model, a Glide loader and app-open
 * ads. ALog.init runs first because every later step logs through it. The companion exposes this
 * instance and its Model to the rest of the code once onCreate has assigned them.
 */
package dev.fenlavia.rings

import android.app.Application

import dev.fenlavia.rings.droid.activities._tools.ads.AdsTool
import dev.fenlavia.rings.droid.activities._tools.ads.AppOpenAdsLifecycleHelper
import dev.fenlavia.rings.model.Model
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.tools.log.ALogger
import dev.fenlavia.rings.tools.log.ATracker
import dev.fenlavia.rings.tools.log.console.AConsole
import dev.fenlavia.rings.tools.log.crashlytics.ACrashlyticsLog
import dev.fenlavia.rings.tools.log.crashlytics.ACrashlyticsTracker
import dev.fenlavia.rings.tools.signature.SignatureHelper
import dev.fenlavia.rings.tools.uncaught_exception.UncaughtExceptionHandler
import dev.fenlavia.rings.uitools.glide.GlideAssetModelLoaderFactory

import androidx.lifecycle.ProcessLifecycleOwner

import com.bumptech.glide.Glide

import java.io.InputStream

class App : Application() {
    /**
     * Written only here in onCreate; read elsewhere through the companion shortcut.
     */
    lateinit var model: Model
        private set

    companion object {
        /**
         * Assigned after model is built, so reading App.model before onCreate reaches that point
         * throws UninitializedPropertyAccessException.
         */
        lateinit var app: App

        val model: Model get() = app.model
    }

    override fun onCreate() {
        super.onCreate()

        // With both build flags off, ALog is initialised with two empty lists.
        val loggingHandlers: MutableList<ALogger> = ArrayList()
        val trackingHandlers: MutableList<ATracker> = ArrayList()
        if (BuildConfig.CONSOLE_LOG_ENABLED) {
            loggingHandlers.add(AConsole())
        }
        if (BuildConfig.CRASHLYTICS_LOG_ENABLED) {
            loggingHandlers.add(ACrashlyticsLog())
            trackingHandlers.add(ACrashlyticsTracker())
        }
        ALog.init(loggingHandlers, trackingHandlers, true)

        ALog.log("**************Ring sizer******************")
        UncaughtExceptionHandler.init()
        // A failure to read the fingerprint is only logged, so startup carries on.
        try {
            ALog.log("Certificate fingerprint: ${SignatureHelper.getSha1Fingerprint(this)}")
        } catch (e: Exception) {
            ALog.log("Certificate fingerprint not obtained: ${e.message}")
        }
        model = Model(this)

        app = this

        // Teaches Glide the "asset://" links (GlideAssetModelLoader) that the screens load.
        Glide.get(this).registry.prepend(String::class.java, InputStream::class.java, GlideAssetModelLoaderFactory(this))

        AdsTool.initAds(this)
        // One helper instance gets both per-activity callbacks and whole-process lifecycle events,
        // and is prepared only after both registrations.
        val appOpenAdsLifecycleHelper = AppOpenAdsLifecycleHelper()
        registerActivityLifecycleCallbacks(appOpenAdsLifecycleHelper)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenAdsLifecycleHelper)

        appOpenAdsLifecycleHelper.prepare(this)
    }
}
