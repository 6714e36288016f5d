/*
 * Loads the wedding ring catalogue from the rings/wedding.json asset once and serves it from
 * memory. init is guarded by the mutex and the initialized flag, and passes the asset text to
 * parse. parse walks data.categories and builds each category with CategoryParser, each ring with
 * RingParser and each diamond set with SetsParser. obtainData and findById both call init first,
 * so either one can be the first call made.
 */
package dev.fenlavia.rings.model.utilities

import android.content.Context

import dev.fenlavia.rings.model.entities.DiamondSet
import dev.fenlavia.rings.model.entities.Diamonds
import dev.fenlavia.rings.model.entities.WeddingRing
import dev.fenlavia.rings.model.entities.WeddingRingsCategory
import dev.fenlavia.rings.tools.asset
import dev.fenlavia.rings.tools.runBlockingWithLock
import dev.fenlavia.rings.tools.json.JsonHelper
import dev.fenlavia.rings.tools.log.ALog

import kotlinx.coroutines.sync.Mutex

import org.json.JSONException
import org.json.JSONObject

class WeddingRingsAssetUtility(
    val appContext: Context
) {

    var initialized: Boolean = false
    val mutex = Mutex()
    private var data: List<WeddingRingsCategory>? = null

    fun obtainData(): List<WeddingRingsCategory> {
        init()
        // data is non-null here because init either assigns it before setting initialized or
        // returns early when it is already set.
        return data!!
    }

    fun init() = runBlockingWithLock(mutex) {
        ALog.log("WeddingRingsAssetUtility init")
        if (initialized) {
            ALog.log("WeddingRingsAssetUtility init not required")
            return@runBlockingWithLock
        }

        val start = System.currentTimeMillis()

        data = parse(appContext.asset("rings/wedding.json"))

        val duration = System.currentTimeMillis() - start
        ALog.log("WeddingRingsAssetUtility init - parse in $duration ms")

        // This is set only after data is assigned, so if parse throws, the flag stays false.
        initialized = true
        ALog.log("WeddingRingsAssetUtility init done")
    }

    /**
     * Expects the shape {"data":{"categories":[...]}}; the JSONObject constructor throws
     * JSONException if the text is not valid JSON.
     */
    private fun parse(asset: String): List<WeddingRingsCategory> {
        val rootObject = JSONObject(asset)
        val data = JsonHelper.getJsonObject(rootObject, "data")
        val categories = JsonHelper.getJsonArray(data, "categories")
        return JsonHelper.getListFromJsonArray(categories, CategoryParser())
    }

    /**
     * Linear search over every ring in every category. It returns the first match in file order,
     * so a ring with a duplicate id in a later category is never returned, and it returns null
     * when no ring matches.
     */
    fun findById(ringId: String): WeddingRingData? {
        obtainData().forEach { category ->
            category.rings.forEach { ring ->
                if (ring.id == ringId) {
                    return WeddingRingData(ring, category.title)
                }
            }
        }
        return null
    }

    class CategoryParser : JsonHelper.JsonParser<WeddingRingsCategory> {

        @Throws(JSONException::class)
        override fun fromJson(json: JSONObject?): WeddingRingsCategory {
            if (json == null) {
                throw JSONException("category json null")
            }

            val rings = JsonHelper.getJsonArray(json, "rings")

            return WeddingRingsCategory(
                JsonHelper.getString(json, "id"),
                JsonHelper.getString(json, "title"),
                JsonHelper.getListFromJsonArray(rings, RingParser())
            )
        }
    }

    class RingParser : JsonHelper.JsonParser<WeddingRing> {

        @Throws(JSONException::class)
        override fun fromJson(json: JSONObject?): WeddingRing {
            if (json == null) {
                throw JSONException("ring json null")
            }

            // Ring fields are nested: info holds the descriptive values, and ranges.width and
            // ranges.thickness each hold a min/max pair, passed after the info fields.
            val info = JsonHelper.getJsonObject(json, "info")

            val ranges = JsonHelper.getJsonObject(json, "ranges")
            val width = JsonHelper.getJsonObject(ranges, "width")
            val thickness = JsonHelper.getJsonObject(ranges, "thickness")

            return WeddingRing(
                JsonHelper.getString(json, "id"),
                JsonHelper.getString(json, "title"),

                JsonHelper.getString(info, "size"),
                JsonHelper.getBigDecimal(info, "diameter"),
                JsonHelper.getBigDecimal(info, "width"),
                JsonHelper.getBigDecimal(info, "thickness"),
                JsonHelper.getString(info, "profile"),
                JsonHelper.getString(info, "metal"),
                JsonHelper.getBigDecimal(info, "weight"),
                JsonHelper.getString(info, "multitone"),

                JsonHelper.getBigDecimal(width, "min"),
                JsonHelper.getBigDecimal(width, "max"),
                JsonHelper.getBigDecimal(thickness, "min"),
                JsonHelper.getBigDecimal(thickness, "max"),

                parseDiamonds(JsonHelper.getJsonObjectOrNull(json, "diamonds"))
            )
        }

        /**
         * Diamonds are optional: an absent object gives the ring a null Diamonds, while a present
         * object is read for quantity, weight and a sets array.
         */
        @Throws(JSONException::class)
        private fun parseDiamonds(json: JSONObject?): Diamonds? {
            if (json == null) {
                return null
            }

            val sets = JsonHelper.getJsonArray(json, "sets")

            return Diamonds(
                JsonHelper.getInt(json, "quantity"),
                JsonHelper.getBigDecimal(json, "weight"),
                JsonHelper.getListFromJsonArray(
                    sets,
                    SetsParser()
                )
            )
        }
    }

    class SetsParser : JsonHelper.JsonParser<DiamondSet> {

        @Throws(JSONException::class)
        override fun fromJson(json: JSONObject?): DiamondSet {
            if (json == null) {
                throw JSONException("diamond json null")
            }

            // A set's weight is read as a string, unlike the BigDecimal weight of the ring and of
            // Diamonds.
            return DiamondSet(
                JsonHelper.getString(json, "shape"),
                JsonHelper.getInt(json, "quantity"),
                JsonHelper.getString(json, "weight"),
                JsonHelper.getString(json, "clarity")
            )
        }
    }

    /**
     * Result of findById: the matched ring together with the title of the category it was found
     * in.
     */
    data class WeddingRingData(
        val ring: WeddingRing,
        val categoryTitle: String
    )
}
