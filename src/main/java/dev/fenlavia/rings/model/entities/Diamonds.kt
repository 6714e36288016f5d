package dev.fenlavia.rings.model.entities

import java.io.Serializable
import java.math.BigDecimal

/**
 * Totals of a wedding ring's diamonds, with one entry per set.
 */
data class Diamonds(
    val quantity: Int,
    val weight: BigDecimal,
    val sets: List<DiamondSet>
) : Serializable
