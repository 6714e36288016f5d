/*
 * Describes one ring size by its diameter in millimetres and its regional size labels. It derives
 * inch and circumference values and formats them as a localized multi-line summary.
 */
package dev.fenlavia.rings.model.entities

import android.content.Context
import dev.fenlavia.rings.R
import kotlin.math.PI

open class Size(
    val diameter: Double,
    val usa: String,
    val australia: String?,
    val europe: String?,
    val japan: String?,
) {
    /**
     * There are 25.4 mm to an inch, so 17.3 mm gives about 0.68 in.
     */
    val inchDiameter get() = diameter / 25.4
    /**
     * Circumference is π times diameter, so 17.3 mm gives about 54.35 mm.
     */
    val circumference get() = diameter * PI
    val inchCircumference get() = circumference / 25.4

    fun getText(context: Context) = buildString {
        val us = context.getString(R.string.measurements_results_us)
        val gb = context.getString(R.string.measurements_results_gb)
        val bg = context.getString(R.string.measurements_results_bg)
        val jp = context.getString(R.string.measurements_results_jp)
        val inch = context.getString(R.string.measurements_results_inch)
        val mm = context.getString(R.string.measurements_results_mm)
        // A missing regional size prints as the text null.
        append("$us: $usa\n")
        append("$gb: $europe\n")
        append("$bg: $australia\n")
        append("$jp: $japan\n")
        // The inch diameter is printed unrounded.
        append("$inch: $inchDiameter\n")
        append( "$mm: $diameter")
    }
}
