/*
 * Turns a category description into a list of ring view models, drawn from one of three sources:
 * the favorites storage, the regular ring asset data or the wedding ring asset data. loadData
 * picks the source from the CategoryInfoVM. Each loader then converts entity rings to RingVM
 * through the two vmFrom helpers. Any failure, such as an unmatched category id or a favorite with
 * no asset data, reaches the caller as ModelException.
 */
package dev.fenlavia.rings.model.usecases.rings_category

import dev.fenlavia.rings.model.entities.RegularRing
import dev.fenlavia.rings.model.entities.RingType
import dev.fenlavia.rings.model.entities.WeddingRing
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.model.storage.ring_fav.FavoriteRingsStorage
import dev.fenlavia.rings.model.utilities.RegularRingsAssetUtility
import dev.fenlavia.rings.model.utilities.WeddingRingsAssetUtility
import java.io.Serializable

class RingsCategoryFragmentUC(
    val regularRingsAssetUtility: RegularRingsAssetUtility,
    val weddingRingsAssetUtility: WeddingRingsAssetUtility,
    val favoriteRingsStorage: FavoriteRingsStorage
) {

    /**
     * @throws ModelException
     */
    fun loadData(category: CategoryInfoVM): List<RingVM> {
        try {
            // favorites is tested before ringType, so a Regular category with favorites set still
            // loads favorites. A null ringType without favorites reaches the else branch.
            return when {
                category.favorites -> {
                    loadFavorites()
                }
                category.ringType == RingType.Regular -> {
                    loadRegularRings(category)
                }
                category.ringType == RingType.Wedding -> {
                    loadWeddingRings(category)
                }
                else -> {
                    throw Exception("Invalid category $category")
                }
            }
        } catch (e: Exception) {
            // This wraps every exception, including NoSuchElementException from first and the
            // explicit throws. It uses "unknown" when the cause has no message.
            throw ModelException(e.message ?: "unknown", e)
        }
    }

    private fun loadRegularRings(category: CategoryInfoVM): List<RingVM> {
        // first throws NoSuchElementException when no category id equals categoryId, and loadData
        // turns that into ModelException.
        val foundCategory = regularRingsAssetUtility.obtainData()
            .first { it.id == category.categoryId }
        return foundCategory.rings.map { vmFromRegularRing(it) }
    }

    private fun loadWeddingRings(category: CategoryInfoVM): List<RingVM> {
        val foundCategory = weddingRingsAssetUtility.obtainData()
            .first { it.id == category.categoryId }
        return foundCategory.rings.map { vmFromWeddingRing(it) }
    }

    private fun loadFavorites(): List<RingVM> {
        val favorites = favoriteRingsStorage.getAllFavorites()
        // Favorites keep storage order. A single favorite that cannot be resolved fails the whole
        // list instead of being skipped.
        return favorites.map {
            when (it.ringType) {
                RingType.Regular -> {
                    val data = regularRingsAssetUtility
                        .findById(it.ringId) ?: throw Exception("No data for ring $it")
                    vmFromRegularRing(data.ring)
                }
                RingType.Wedding -> {
                    val data = weddingRingsAssetUtility
                        .findById(it.ringId) ?: throw Exception("No data for ring $it")
                    return@map vmFromWeddingRing(data.ring)
                }
                else -> {
                    throw Exception("Invalid ringType ${it.ringType}")
                }
            }
        }
    }

    /**
     * Both helpers build the same shape. The ringType tag is the only field that tells regular and
     * wedding entries apart in the result.
     */
    private fun vmFromRegularRing(ring: RegularRing): RingVM = RingVM(
        RingType.Regular,
        ring.id,
        ring.imagePath,
        ring.title
    )

    private fun vmFromWeddingRing(ring: WeddingRing): RingVM = RingVM(
        RingType.Wedding,
        ring.id,
        ring.imagePath,
        ring.title
    )

    /**
     * When favorites is true, ringType and categoryId are ignored by loadData, which is why they
     * are nullable.
     */
    data class CategoryInfoVM(
        val ringType: RingType?,
        val categoryId: String?,
        val categoryTitle: String?,
        val favorites: Boolean
        ): Serializable

    data class RingVM(
        val ringType: RingType,
        val ringId: String,
        val ringImagePath: String,
        val title: String
    )

}
