/*
 * Loads and shows one rewarded ad through the mobile ads SDK. prepare starts an asynchronous load
 * and stores the ad in rewardedAd, and the loading flag keeps it to one load at a time. show uses
 * the stored ad and reports success only if the reward lambda fired before dismissal.
 * prepareAndShow runs prepare first when no ad is stored. A dismissal, a failed show or a show
 * with no ad starts a new prepare. In Disabled mode, show and prepareAndShow report success at
 * once.
 */
package dev.fenlavia.rings.droid.activities._tools.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import dev.fenlavia.rings.BuildConfig
import dev.fenlavia.rings.tools.log.ALog

/**
 * isAdReady is checked by show before the stored ad is used; a false result ends show with an
 * error and starts no reload.
 */
class RewardAdsTool(
    val isAdReady: (Context) -> Boolean
) {

    /**
     * Null while nothing is loaded, while a load runs and after a failed load; set only by
     * onAdLoaded.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * True from just before RewardedAd.load until either load callback runs.
     */
    private var loading = false
    /**
     * Picked once per instance; every mode other than Prod, Disabled included, gets the second id.
     */
    private val rewardAdId =
        if (BuildConfig.ADS_MODE == AdsMode.Prod)
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX" //production
        else
            "ca-app-pub-3940256099942544/5224354917"    //test-id

    /**
     * Start preparing ready-for-display [RewardedAd] non-blocking method.
     * Fails with an error if a previous call is still in process
     */
    fun prepare(context: Context, onCompleted: ((Exception?) -> Unit)? = null) {
        ALog.log("RewardAdsTool prepare")
        // A second caller is rejected through onCompleted rather than queued, so only the first
        // load's callbacks run.
        if (loading) {
            ALog.log("RewardAdsTool prepare: already loading something")
            onCompleted?.invoke(Exception("RewardAdsTool prepare: already loading something"))
            return
        }

        // Cleared first, so show and prepareAndShow see no ad until onAdLoaded stores the new one.
        rewardedAd = null
        val adRequest = AdRequest.Builder().build()
        loading = true
        RewardedAd.load(
            context,
            rewardAdId,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    ALog.log("RewardAdsTool prepare failed: $loadAdError")
                    // Cleared before onCompleted runs, so a callback that calls prepare again is
                    // not rejected as already loading.
                    loading = false
                    rewardedAd = null
                    onCompleted?.invoke(Exception("RewardAdsTool prepare failed: $loadAdError"))
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    ALog.log("RewardAdsTool prepare loaded")
                    loading = false
                    rewardedAd = ad
                    onCompleted?.invoke(null)
                }
            })
    }

    /**
     * Tries to display an ad and to reward a user.
     * Should be called after a previous successful [prepare] call.
     */
    fun show(activity: Activity, onCompleted: (Exception?) -> Unit) {
        ALog.log("RewardAdsTool show")
        if (BuildConfig.ADS_MODE == AdsMode.Disabled) {
            ALog.log("RewardAdsTool prepareAndShow - ad disabled via mode")
            onCompleted.invoke(null)
            return
        }
        if (!isAdReady(activity)) {
            ALog.log("RewardAdsTool show - ad is not ready")
            onCompleted.invoke(Exception("RewardAdsTool show - ad is not ready"))
            return
        }
        // The local copy allows the null check to smart-cast, since the property is mutable.
        val rewardedAd = rewardedAd
        if (rewardedAd == null) {
            ALog.log("RewardAdsTool show - ad is not loaded")
            onCompleted.invoke(Exception("RewardAdsTool show - ad is not loaded"))
            // Runs with no callback: the caller only gets the error above, and the reload goes on
            // in the background.
            prepare(activity)
            return
        }
        // Set by the reward lambda; dismissal reports success only if it was set first.
        var rewardReceived = false
        rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                ALog.log("RewardAdsTool fullScreenContentCallback.onAdClicked")
                super.onAdClicked()
            }

            override fun onAdDismissedFullScreenContent() {
                ALog.log("RewardAdsTool fullScreenContentCallback.onAdDismissedFullScreenContent")
                // Starts the replacement load before reporting; prepare clears rewardedAd at once,
                // so the ad just shown is not reused.
                prepare(activity)
                if (rewardReceived) {
                    onCompleted.invoke(null)
                } else {
                    onCompleted.invoke(Exception("Reward not received"))
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                ALog.log("RewardAdsTool fullScreenContentCallback.onAdFailedToShowFullScreenContent: ${adError.message}")
                onCompleted.invoke(Exception("RewardAdsTool fullScreenContentCallback.onAdFailedToShowFullScreenContent: ${adError.message}"))
                prepare(activity)
            }

            override fun onAdImpression() {
                ALog.log("RewardAdsTool fullScreenContentCallback.onAdImpression")
            }

            override fun onAdShowedFullScreenContent() {
                ALog.log("RewardAdsTool fullScreenContentCallback.onAdShowedFullScreenContent")
            }
        }

        // Returns at once; the outcome reaches onCompleted later through the callbacks above.
        rewardedAd.show(activity) { reward ->
            ALog.log("RewardAdsTool show.onReward $reward")
            rewardReceived = true
        }
        ALog.log("RewardAdsTool show - ok")
    }

    /**
     * Combination of [prepare] and [show] one operation.
     * Fails with an error if a previous preparation is still in process
     */
    fun prepareAndShow(activity: Activity, onCompleted: (Exception?) -> Unit) {
        // This check is needed because prepare itself ignores the ads mode.
        if (BuildConfig.ADS_MODE == AdsMode.Disabled) {
            ALog.log("RewardAdsTool prepareAndShow - ad is not ready")
            onCompleted.invoke(null)
            return
        }
        if (rewardedAd == null) {
            prepare(activity) { e ->
                if (e == null) {
                    show(activity, onCompleted)
                } else {
                    onCompleted.invoke(e)
                }
            }
        } else {
            show(activity, onCompleted)
        }
    }
}
