/*
 * Holds small app settings in a private SharedPreferences file: whether the finger instruction was
 * shown, when ads were last shown, the ads interval, and the chosen measure type and unit. Each
 * setter writes synchronously with commit. Measure type and unit are stored as integer codes 1 and
 * 2 and mapped back to enum values when read.
 */
package dev.fenlavia.rings.model.storage.misc

import android.content.Context
import android.content.SharedPreferences

import dev.fenlavia.rings.model.entities.MeasureType
import dev.fenlavia.rings.model.entities.MeasureUnit

class MiscStorage(appContext: Context) {

    val storage: SharedPreferences = appContext.getSharedPreferences("MiscStorage", Context.MODE_PRIVATE)

    // finger instruction shown

    val isFingerInstructionShown: Boolean
        get() = storage.getBoolean("FingerInstructionShown", false)

    fun setFingerInstructionShown() {
        storage.edit().putBoolean("FingerInstructionShown", true).commit()
    }

    // lastTimeAdsHasBeenShown

    var lastTimeAdsHasBeenShown: Long
        get() = storage.getLong("lastTimeAdsHasBeenShown", 0)
        set(value) {
            storage.edit().putLong("lastTimeAdsHasBeenShown", value).commit()
        }

    // adsInterval

    var adsInterval: Int
        get() = storage.getInt("adsInterval", 30)
        set(value) {
            storage.edit().putInt("adsInterval", value).commit()
        }

    // measureType

    var measureType: MeasureType
        get() = storage.getInt("measureType", 1).toMeasureType()
        set(value) {
            storage.edit().putInt("measureType", value.toInt()).commit()
        }

    private fun Int.toMeasureType() = when (this) {
        1 -> MeasureType.Diameter
        2 -> MeasureType.Circumference
        else -> throw Exception("Invalid MeasureType $this")
    }

    /**
     * Any MeasureType other than the two listed throws here, before anything is written.
     */
    private fun MeasureType.toInt() = when (this) {
        MeasureType.Diameter -> 1
        MeasureType.Circumference -> 2
        else -> throw Exception("Invalid MeasureType $this")
    }

    // measureUnit

    var measureUnit: MeasureUnit
        get() = storage.getInt("measureUnit", 1).toMeasureUnit()
        set(value) {
            storage.edit().putInt("measureUnit", value.toInt()).commit()
        }

    private fun Int.toMeasureUnit() = when (this) {
        1 -> MeasureUnit.Millimeter
        2 -> MeasureUnit.Inch
        else -> throw Exception("Invalid MeasureUnit $this")
    }

    private fun MeasureUnit.toInt() = when (this) {
        MeasureUnit.Millimeter -> 1
        MeasureUnit.Inch -> 2
        else -> throw Exception("Invalid MeasureUnit $this")
    }

}
