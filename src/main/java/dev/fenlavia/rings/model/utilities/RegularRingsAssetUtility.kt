/*
 * Loads the regular-ring catalogue from the bundled asset rings/rings.json once and serves every
 * lookup from memory. init parses the whole asset under a mutex, so concurrent first callers block
 * and only one parses; later calls see initialized and return at once. obtainData and findById
 * call init themselves, so callers need no setup step. Parsing runs from the root's
 * data.categories array through CategoryParser, RingParser and StoneParser, each turning one JSON
 * object into its entity and throwing JSONException when a required key is missing. A failure
 * propagates out of init and leaves data unassigned.
 */
package dev.fenlavia.rings.model.utilities

import android.content.Context

import dev.fenlavia.rings.model.entities.CenterStone
import dev.fenlavia.rings.model.entities.NonCenterStones
import dev.fenlavia.rings.model.entities.RegularRing
import dev.fenlavia.rings.model.entities.RegularRingsCategory
import dev.fenlavia.rings.model.entities.Stone
import dev.fenlavia.rings.tools.asset
import dev.fenlavia.rings.tools.runBlockingWithLock
import dev.fenlavia.rings.tools.json.JsonHelper
import dev.fenlavia.rings.tools.log.ALog

import kotlinx.coroutines.sync.Mutex

import org.json.JSONException
import org.json.JSONObject

class RegularRingsAssetUtility(
    val appContext: Context
) {

    /**
     * Read and written only inside init's lock; setting it back to false makes the next init parse
     * the asset again.
     */
    var initialized: Boolean = false
    /**
     * Guards initialized and data during init; a kotlinx Mutex is not reentrant, so init must not
     * be called from inside its own block.
     */
    val mutex = Mutex()
    /**
     * Null until the first successful parse, and replaced only by a later parse.
     */
    private var data: List<RegularRingsCategory>? = null

    /**
     * The !! holds because init either assigns data or throws before returning.
     */
    fun obtainData(): List<RegularRingsCategory> {
        init()
        return data!!
    }

    /**
     * Blocks the calling thread, so a first call on the main thread waits for the whole read and
     * parse.
     */
    fun init() = runBlockingWithLock(mutex) {
        ALog.log("RegularRingsAssetUtility init")
        if (initialized) {
            ALog.log("RegularRingsAssetUtility init not required")
            return@runBlockingWithLock
        }

        val start = System.currentTimeMillis()

        data = parse(appContext.asset("rings/rings.json"))

        val duration = System.currentTimeMillis() - start
        ALog.log("RegularRingsAssetUtility init - parse in $duration ms")

        // Set only after data is assigned, so a parse failure leaves it false and the next call
        // retries.
        initialized = true
        ALog.log("RegularRingsAssetUtility init done")
    }

    /**
     * Expects {"data": {"categories": [...]}}, the same layout as the wedding asset.
     */
    private fun parse(asset: String): List<RegularRingsCategory> {
        // JSONObject throws JSONException when the text is not a JSON object.
        val rootObject = JSONObject(asset)
        val data = JsonHelper.getJsonObject(rootObject, "data")
        val categories = JsonHelper.getJsonArray(data, "categories")
        // Categories keep the order they have in the asset.
        return JsonHelper.getListFromJsonArray(categories, CategoryParser())
    }

    /**
     * Returns null when no ring has this id; when ids repeat, the first match wins.
     */
    fun findById(ringId: String): RegularRingData? {
        obtainData().forEach { category ->
            category.rings.forEach { ring ->
                if (ring.id == ringId) {
                    // forEach is inline, so this return leaves findById itself and stops both
                    // loops.
                    return RegularRingData(ring, category.title)
                }
            }
        }
        return null
    }

    /**
     * Each category needs id, title and a rings array; one missing key throws and fails the whole
     * load.
     */
    class CategoryParser : JsonHelper.JsonParser<RegularRingsCategory> {

        @Throws(JSONException::class)
        override fun fromJson(json: JSONObject?): RegularRingsCategory {
            if (json == null) {
                throw JSONException("category json null")
            }

            val rings = JsonHelper.getJsonArray(json, "rings")

            return RegularRingsCategory(
                JsonHelper.getString(json, "id"),
                JsonHelper.getString(json, "title"),
                JsonHelper.getListFromJsonArray(rings, RingParser())
            )
        }
    }

    /**
     * Both metal weights are required and kept as exact decimals; only the stone groups may be
     * absent.
     */
    class RingParser : JsonHelper.JsonParser<RegularRing> {

        @Throws(JSONException::class)
        override fun fromJson(json: JSONObject?): RegularRing {
            if (json == null) {
                throw JSONException("ring json null")
            }

            // The three stone groups are optional; an absent one becomes null.
            return RegularRing(
                JsonHelper.getString(json, "id"),
                JsonHelper.getString(json, "title"),
                JsonHelper.getBigDecimal(json, "weightGold"),
                JsonHelper.getBigDecimal(json, "weightPlatinum"),
                parseCenterStone(JsonHelper.getJsonObjectOrNull(json, "centerStone")),
                parseNonCenterStones(JsonHelper.getJsonObjectOrNull(json, "sideStones")),
                parseNonCenterStones(JsonHelper.getJsonObjectOrNull(json, "shoulderStones"))
            )
        }

        /**
         * Once the object is present, shape, weight and measurements are all required.
         */
        @Throws(JSONException::class)
        private fun parseCenterStone(json: JSONObject?): CenterStone? {
            if (json == null) {
                return null
            }

            return CenterStone(
                JsonHelper.getString(json, "shape"),
                JsonHelper.getBigDecimal(json, "weight"),
                JsonHelper.getString(json, "measurements")
            )
        }

        /**
         * A present group must hold a stones array; an empty array gives a NonCenterStones with an
         * empty list, not null.
         */
        @Throws(JSONException::class)
        private fun parseNonCenterStones(json: JSONObject?): NonCenterStones? {
            if (json == null) {
                return null
            }

            val stones = JsonHelper.getJsonArray(json, "stones")

            return NonCenterStones(
                JsonHelper.getListFromJsonArray(stones, StoneParser())
            )
        }
    }

    /**
     * All four fields are required; weight keeps its exact decimal form through getBigDecimal.
     */
    class StoneParser : JsonHelper.JsonParser<Stone> {

        @Throws(JSONException::class)
        override fun fromJson(json: JSONObject?): Stone {
            if (json == null) {
                throw JSONException("stone json null")
            }

            return Stone(
                JsonHelper.getString(json, "shape"),
                JsonHelper.getString(json, "measurements"),
                JsonHelper.getInt(json, "quantity"),
                JsonHelper.getBigDecimal(json, "weight")
            )
        }
    }

    /**
     * Result of findById: the ring plus the title of the category that holds it.
     */
    data class RegularRingData(
        val ring: RegularRing,
        val categoryTitle: String
    )
}
