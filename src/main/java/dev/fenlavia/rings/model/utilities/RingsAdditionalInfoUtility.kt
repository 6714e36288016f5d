package dev.fenlavia.rings.model.utilities

import android.content.Context

import dev.fenlavia.rings.model.entities.RingAdditionalInfo
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.tools.asset
import dev.fenlavia.rings.tools.runBlockingWithLock
import dev.fenlavia.rings.tools.json.JsonHelper
import dev.fenlavia.rings.tools.log.ALog

import java.io.Serializable

import kotlinx.coroutines.sync.Mutex

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Price, photos and sketch of rings, read from one bundled asset with a "regular" and a
 * "wedding" list. A ring may have no entry; its lookup then carries an error instead.
 */
class RingsAdditionalInfoUtility(
    val appContext: Context
) {

    var initialized: Boolean = false
    val mutex = Mutex()
    private var data: Data? = null

    private fun obtainData(): Data {
        init()
        return data!!
    }

    /**
     * @throws ModelException when the asset cannot be read or parsed
     */
    fun init() = runBlockingWithLock(mutex) {
        ALog.log("RingsAdditionalInfoUtility init")
        if (initialized) {
            ALog.log("RingsAdditionalInfoUtility init not required")
            return@runBlockingWithLock
        }

        val start = System.currentTimeMillis()

        data = try {
            parse(appContext.asset("rings/additional_info.json"))
        } catch (e: Exception) {
            throw ModelException("Ring additional info not loaded: ${e.message}", e)
        }

        val duration = System.currentTimeMillis() - start
        ALog.log("RingsAdditionalInfoUtility init - parse in $duration ms")

        // Set only after data is assigned, so a failure leaves it false and the next call retries.
        initialized = true
        ALog.log("RingsAdditionalInfoUtility init done")
    }

    /**
     * Never throws: a failed load or a missing entry comes back as the VM's error.
     */
    fun findRegularRingById(id: String): AdditionalInfoVM =
        try {
            toVM(id, obtainData().regular[id])
        } catch (e: ModelException) {
            AdditionalInfoVM(null, e)
        }

    fun findWeddingRingById(id: String): AdditionalInfoVM =
        try {
            toVM(id, obtainData().wedding[id])
        } catch (e: ModelException) {
            AdditionalInfoVM(null, e)
        }

    private fun toVM(id: String, info: RingAdditionalInfo?): AdditionalInfoVM =
        if (info != null) {
            AdditionalInfoVM(info, null)
        } else {
            AdditionalInfoVM(null, ModelException("No price information for ring $id"))
        }

    /**
     * Expects {"regular": [...], "wedding": [...]}; each list is keyed by its entries' ids.
     */
    private fun parse(asset: String): Data {
        val rootObject = JSONObject(asset)
        val parser = InfoParser()
        val regular = JsonHelper.getListFromJsonArray(JsonHelper.getJsonArray(rootObject, "regular"), parser)
        val wedding = JsonHelper.getListFromJsonArray(JsonHelper.getJsonArray(rootObject, "wedding"), parser)
        return Data(regular.associateBy { it.id }, wedding.associateBy { it.id })
    }

    class InfoParser : JsonHelper.JsonParser<RingAdditionalInfo> {

        @Throws(JSONException::class)
        override fun fromJson(json: JSONObject?): RingAdditionalInfo {
            if (json == null) {
                throw JSONException("additional info json null")
            }

            val photoUrls: JSONArray = JsonHelper.getJsonArray(json, "photoUrls")

            // sketch is optional; an absent key or JSON null gives no sketch.
            return RingAdditionalInfo(
                JsonHelper.getString(json, "id"),
                JsonHelper.getString(json, "title"),
                JsonHelper.getBigDecimal(json, "price"),
                (0 until photoUrls.length()).map { photoUrls.getString(it) },
                if (json.isNull("sketch")) null else JsonHelper.getString(json, "sketch")
            )
        }
    }

    private class Data(
        val regular: Map<String, RingAdditionalInfo>,
        val wedding: Map<String, RingAdditionalInfo>
    )

    /**
     * Exactly one of info and error is set: error explains why there is no info.
     */
    data class AdditionalInfoVM(
        val info: RingAdditionalInfo?,
        val error: Throwable?
    ) : Serializable
}
