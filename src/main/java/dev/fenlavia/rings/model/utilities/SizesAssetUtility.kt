/*
 * Loads the ring sizes from the sizes.json asset once, parses them with Gson into an array, and
 * keeps that array for later calls. obtainSizes calls init first. init takes the mutex and blocks
 * until parsing is done, so callers never see the array before it has been assigned.
 */
package dev.fenlavia.rings.model.utilities

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dev.fenlavia.rings.model.entities.Size
import dev.fenlavia.rings.tools.asset
import dev.fenlavia.rings.tools.runBlockingWithLock
import dev.fenlavia.rings.tools.log.ALog

import java.lang.reflect.Type

import kotlinx.coroutines.sync.Mutex

class SizesAssetUtility(
    val appContext: Context
) {

    var initialized: Boolean = false
    val mutex = Mutex()
    private var sizes: Array<Size>? = null

    fun obtainSizes(): Array<Size> {
        init()
        return sizes!!
    }

    fun init() = runBlockingWithLock(mutex) {
        ALog.log("SizesAssetUtility init")
        if (initialized) {
            ALog.log("SizesAssetUtility init not required")
            return@runBlockingWithLock
        }

        val start = System.currentTimeMillis()

        // TypeToken keeps the generic array type, so Gson can build an Array<Size> directly from
        // the JSON.
        val type: Type = object : TypeToken<Array<Size>>() {}.type
        sizes = Gson().fromJson(appContext.asset("sizes.json"), type)

        val duration = System.currentTimeMillis() - start
        ALog.log("SizesAssetUtility init - parse in $duration ms")

        // This is set only after sizes is assigned, so if parsing throws, the flag stays false.
        initialized = true
        ALog.log("SizesAssetUtility init done")
    }
}
