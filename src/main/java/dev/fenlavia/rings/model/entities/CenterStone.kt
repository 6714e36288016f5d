package dev.fenlavia.rings.model.entities

import java.io.Serializable
import java.math.BigDecimal

/**
 * weight is in carats; measurements is free text, e.g. "6.5 x 6.5 mm".
 */
data class CenterStone(
    val shape: String,
    val weight: BigDecimal,
    val measurements: String
) : Serializable
