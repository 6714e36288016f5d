/*
 * Groups regular rings under one category id and title, kept in list order.
 */
package dev.fenlavia.rings.model.entities

data class RegularRingsCategory(
    val id: String,
    val title: String,
    val rings: List<RegularRing>
)
