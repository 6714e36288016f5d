/*
 * Groups a titled list of wedding rings under one category id.
 */
package dev.fenlavia.rings.model.entities

data class WeddingRingsCategory(
    val id: String,
    val title: String,
    val rings: List<WeddingRing>,
)
