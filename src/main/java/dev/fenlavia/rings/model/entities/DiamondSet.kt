package dev.fenlavia.rings.model.entities

import java.io.Serializable

/**
 * weight is shown as written, e.g. "0.02 ct each".
 */
data class DiamondSet(
    val shape: String,
    val quantity: Int,
    val weight: String,
    val clarity: String
) : Serializable
