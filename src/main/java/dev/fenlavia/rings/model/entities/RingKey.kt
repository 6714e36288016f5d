/*
 * Identifies a ring by its type and id, compared by value as a data class.
 */
package dev.fenlavia.rings.model.entities

import java.io.Serializable

data class RingKey(val ringType: RingType, val ringId: String) : Serializable
