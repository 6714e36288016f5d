package dev.fenlavia.rings.model.entities

import java.io.Serializable

/**
 * Shoulder or side stones of a regular ring, one entry per stone kind.
 */
data class NonCenterStones(
    val stones: List<Stone>
) : Serializable
