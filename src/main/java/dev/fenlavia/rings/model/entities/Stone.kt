/*
 * Serializable stone entry with shape, measurement text, quantity and weight.
 */
package dev.fenlavia.rings.model.entities

import java.io.Serializable
import java.math.BigDecimal

data class Stone(
    val shape: String,
    val measurements: String,
    val quantity: Int,
    val weight: BigDecimal
) : Serializable
