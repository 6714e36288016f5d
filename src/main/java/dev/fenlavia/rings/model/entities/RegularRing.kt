/*
 * Serializable record of a regular ring with gold and platinum weights and optional center, side
 * and shoulder stones.
 */
package dev.fenlavia.rings.model.entities

import java.io.Serializable
import java.math.BigDecimal

data class RegularRing(
    val id: String,
    val title: String,
    val weightGold: BigDecimal,
    val weightPlatinum: BigDecimal,
    val centerStone: CenterStone?,
    val sideStones: NonCenterStones?,
    val shoulderStones: NonCenterStones?
) : Serializable {
    /**
     * Built from id on each access, e.g. id 42 gives rings/rings/42.jpg.
     */
    val imagePath get() = "rings/rings/$id.jpg"
}
