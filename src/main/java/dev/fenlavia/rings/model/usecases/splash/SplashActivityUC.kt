/*
 * Prepares the app during the splash screen by loading the asset-backed utilities in order,
 * starting a remote config fetch, then blocking for one second before returning. Only a
 * ModelException from ringsAdditionalInfoUtility is tolerated. Failures from the other init calls
 * reach the caller. The remote config listener runs asynchronously and stores
 * interstitial_delay_android into miscStorage.adsInterval, possibly after init has returned.
 */
package dev.fenlavia.rings.model.usecases.splash

import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.model.storage.misc.MiscStorage
import dev.fenlavia.rings.model.utilities.RegularRingsAssetUtility
import dev.fenlavia.rings.model.utilities.RingsAdditionalInfoUtility
import dev.fenlavia.rings.model.utilities.SizesAssetUtility
import dev.fenlavia.rings.model.utilities.WeddingRingsAssetUtility
import dev.fenlavia.rings.model.utilities.articles.ArticleAssetsUtility
import dev.fenlavia.rings.tools.log.ALog
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class SplashActivityUC(
    val appContext: Context,
    val sizesAssetUtility: SizesAssetUtility,
    val weddingRingsAssetUtility: WeddingRingsAssetUtility,
    val regularRingsAssetUtility: RegularRingsAssetUtility,
    val ringsAdditionalInfoUtility: RingsAdditionalInfoUtility,
    val articleAssetsUtility: ArticleAssetsUtility,
    val miscStorage: MiscStorage
) {

    fun init() {
        ALog.log("SplashActivityUC.init()")
        sizesAssetUtility.init()
        weddingRingsAssetUtility.init()
        regularRingsAssetUtility.init()
        // A ModelException here is logged and initialisation continues. Other exception types
        // still propagate.
        try {
            ringsAdditionalInfoUtility.init()
        } catch (e: ModelException) {
            ALog.log(e)
        }
        articleAssetsUtility.init()

        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                // Allows a server fetch at most once per 3600 seconds. Within that window
                // fetchAndActivate serves cached values.
                minimumFetchIntervalInSeconds = 3600
            })
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    ALog.log("Remote config updated")
                    val value = remoteConfig.getLong("interstitial_delay_android")
                    // toInt keeps only the low 32 bits, so a Long outside the Int range changes
                    // value.
                    miscStorage.adsInterval =
                        value.toInt()
                } else {
                    ALog.log("Remote config update failed ${task.exception}")
                }
            }

        // This holds the calling thread for a fixed 1000 ms after the synchronous loads, whether
        // or not the remote config fetch has completed.
        runBlocking { delay(1000) }
        ALog.log("SplashActivityUC.init() done")
    }

}
