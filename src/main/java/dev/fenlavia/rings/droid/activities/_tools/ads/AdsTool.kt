/*
 * Holds two flags that decide whether any ad format may run: Mobile Ads SDK initialization and
 * user consent. Each format tool is given isAdReady and calls it before it shows an ad. initAds
 * sets the SDK flag in the initialize callback. initConsent sets the consent flag at once from
 * stored consent, then again after the consent form finishes. isAdReady also starts initAds itself
 * if the SDK flag is still false.
 */
package dev.fenlavia.rings.droid.activities._tools.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import dev.fenlavia.rings.BuildConfig
import dev.fenlavia.rings.tools.log.ALog

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
object AdsTool {
    /**
     * This is a reference bound to this object's isAdReady, and all five tools get the same check.
     */
    val bannerAdsTool = BannerAdsTool(::isAdReady)

    val interstitialAdsTool = InterstitialAdsTool(::isAdReady)

    val appOpenAdsTool = AppOpenAdsTool(::isAdReady)

    val rewardAdsTool = RewardAdsTool(::isAdReady)

    val nativeAdsTool = NativeAdsTool(::isAdReady)

    private var adMobInitialized = false

    fun initAds(context: Context, onDone: (() -> Unit)? = null) {
        // In Disabled mode onDone still runs but adMobInitialized stays false, so isAdReady
        // returns false on every call.
        if (BuildConfig.ADS_MODE == AdsMode.Disabled) {
            ALog.log("AdsTool.initAds - disabled via mode")
            onDone?.invoke()
            return
        }
        ALog.log("AdsTool.initAds")
        MobileAds.initialize(context) {
            ALog.log("AdsTool.initAds done")
            adMobInitialized = true
            onDone?.invoke()
        }
    }

    private var consentInitialized = false

    /**
     * Initialize consent process
     */
    fun initConsent(activity: Activity) {
        ALog.log("AdsTool.initConsent")

        val consentRequestParameters = ConsentRequestParameters
            .Builder()
            .build()

        val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)

        consentInformation.requestConsentInfoUpdate(
            activity,
            consentRequestParameters,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { loadAndShowError ->
                    if (loadAndShowError != null) {
                        ALog.log(String.format("AdsTool: Consent form error %s: %s", loadAndShowError.errorCode, loadAndShowError.message))
                    }
                    // Consent is read again after the form closes, with or without an error, so a
                    // declined or failed form can set the flag back to false.
                    val canRequestAds = consentInformation.canRequestAds()
                    ALog.log("AdsTool: canRequestAds is $canRequestAds after form")
                    consentInitialized = canRequestAds
                }
            },
            { requestConsentError ->
                ALog.log(
                    String.format(
                        "AdsTool: Consent info update error %s: %s",
                        requestConsentError.errorCode,
                        requestConsentError.message
                    )
                )
            }
        )

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.

        val canRequestAds = consentInformation.canRequestAds()
        ALog.log("AdsTool: canRequestAds is $canRequestAds on init")
        // This runs before the async update returns, so consent stored in an earlier session
        // allows ads right away; the callback may overwrite it later.
        consentInitialized = canRequestAds
    }

    fun isAdReady(context: Context): Boolean {
        if (!adMobInitialized) {
            ALog.log("AdsTool: Admob not initialized")
            // SDK initialization starts here, but this call still returns false; only a call made
            // after the initialize callback can pass.
            initAds(context)
            return false
        }
        if (!consentInitialized) {
            ALog.log("AdsTool: Consent not initialized")
            return false
        }
        return true
    }
}
