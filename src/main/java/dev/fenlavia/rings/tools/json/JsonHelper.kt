package dev.fenlavia.rings.tools.json

import java.math.BigDecimal

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Thin wrappers over org.json; a missing key throws JSONException.
 */
object JsonHelper {

    interface JsonParser<T> {
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject?): T
    }

    @Throws(JSONException::class)
    fun getJsonObject(json: JSONObject, key: String): JSONObject = json.getJSONObject(key)

    /**
     * Null when the key is missing or holds JSON null.
     */
    fun getJsonObjectOrNull(json: JSONObject, key: String): JSONObject? = json.optJSONObject(key)

    @Throws(JSONException::class)
    fun getJsonArray(json: JSONObject, key: String): JSONArray = json.getJSONArray(key)

    @Throws(JSONException::class)
    fun getString(json: JSONObject, key: String): String = json.getString(key)

    @Throws(JSONException::class)
    fun getInt(json: JSONObject, key: String): Int = json.getInt(key)

    /**
     * Built from the value's string form, so a decimal is not rounded through binary floating
     * point, e.g. 0.3 stays 0.3.
     */
    @Throws(JSONException::class)
    fun getBigDecimal(json: JSONObject, key: String): BigDecimal = BigDecimal(json.getString(key))

    /**
     * Null entries reach the parser as null.
     */
    @Throws(JSONException::class)
    fun <T> getListFromJsonArray(array: JSONArray, parser: JsonParser<T>): List<T> =
        (0 until array.length()).map { parser.fromJson(array.optJSONObject(it)) }
}
