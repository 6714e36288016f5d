package dev.fenlavia.rings.model.storage.db

import androidx.room.TypeConverter

import com.google.gson.Gson

import dev.fenlavia.rings.model.entities.Size

/**
 * Stores a Size as JSON with the sizes.json fields, e.g. {"diameter":17.32,"usa":"7",...}.
 */
class SizeConverter {

    @TypeConverter
    fun fromSize(size: Size): String = Gson().toJson(size)

    @TypeConverter
    fun toSize(json: String): Size = Gson().fromJson(json, Size::class.java)
}
