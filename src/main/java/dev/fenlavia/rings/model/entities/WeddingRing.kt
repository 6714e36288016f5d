/*
 * Immutable value model of one wedding ring's measurements, material and diamonds, serializable
 * through Java serialization.
 */
package dev.fenlavia.rings.model.entities

import java.io.Serializable
import java.math.BigDecimal

data class WeddingRing(
    val id: String,
    val title: String,
    val size: String,
    val diameter: BigDecimal,
    val width: BigDecimal,
    val thickness: BigDecimal,
    val profile: String,
    val metal: String,
    val weight: BigDecimal,
    val multitone: String,
    val minWidth: BigDecimal,
    val maxWidth: BigDecimal,
    val minThickness: BigDecimal,
    val maxThickness: BigDecimal,
    val diamonds: Diamonds?,
) : Serializable {
    /**
     * Built from id on each read, e.g. "r7" gives "rings/wedding/r7.jpg"; as a body property it is
     * left out of equals, hashCode and copy.
     */
    val imagePath: String
        get() = "rings/wedding/$id.jpg"
}
