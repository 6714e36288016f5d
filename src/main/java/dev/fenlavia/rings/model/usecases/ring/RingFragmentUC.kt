/*
 * Builds a serializable view model for one ring from the asset and additional-info lookups, and
 * reads or changes the ring's favorite state in storage. loadData picks the regular or wedding
 * source by the key's type and fills only the matching side of RingInfoVM. RingVM later depends on
 * that side being set when it gathers photo URLs. The favorite methods hand straight off to the
 * storage and keep no state here.
 */
package dev.fenlavia.rings.model.usecases.ring

import dev.fenlavia.rings.model.entities.RegularRing
import dev.fenlavia.rings.model.entities.RingKey
import dev.fenlavia.rings.model.entities.RingType
import dev.fenlavia.rings.model.entities.WeddingRing
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.model.storage.ring_fav.FavoriteRingsStorage
import dev.fenlavia.rings.model.utilities.RegularRingsAssetUtility
import dev.fenlavia.rings.model.utilities.RingsAdditionalInfoUtility
import dev.fenlavia.rings.model.utilities.WeddingRingsAssetUtility
import dev.fenlavia.rings.uitools.glide.GlideAssetModelLoader
import java.io.Serializable

class RingFragmentUC(
    val regularRingsAssetUtility: RegularRingsAssetUtility,
    val weddingRingsAssetUtility: WeddingRingsAssetUtility,
    val additionalInfoUtility: RingsAdditionalInfoUtility,
    val favoriteRingsStorage: FavoriteRingsStorage
) {

    fun loadData(ringKey: RingKey): RingVM {
        return try {
            if (ringKey.ringType == RingType.Regular) {
                // A missing asset throws here. The catch below turns it into a ModelException like
                // any other exception from the lookups.
                val assetInfo = regularRingsAssetUtility.findById(ringKey.ringId) ?: throw Exception(
                    "No regular asset found for ringId ${ringKey.ringId}"
                )
                RingVM(
                    ringType = RingType.Regular,
                    categoryTitle = assetInfo.categoryTitle,
                    title = assetInfo.ring.title,
                    info = RingInfoVM(assetInfo.ring, null),
                    additionalInfo = additionalInfoUtility.findRegularRingById(ringKey.ringId)
                )
            } else if (ringKey.ringType == RingType.Wedding) {
                val assetInfo = weddingRingsAssetUtility.findById(ringKey.ringId) ?: throw Exception(
                    "No wedding asset found for ringId ${ringKey.ringId}"
                )
                RingVM(
                    ringType = RingType.Wedding,
                    categoryTitle = assetInfo.categoryTitle,
                    title = assetInfo.ring.title,
                    info = RingInfoVM(null, assetInfo.ring),
                    additionalInfo = additionalInfoUtility.findWeddingRingById(ringKey.ringId)
                )
            } else {
                // Any ring type other than Regular or Wedding ends up here and is wrapped the same
                // way.
                throw Exception("Invalid ringKey.ringType ${ringKey.ringType}")
            }
        } catch (e: Exception) {
            // The message falls back to "unknown" when the caught exception has none, and the
            // original is kept as the cause.
            throw ModelException(e.message ?: "unknown", e)
        }
    }

    fun isFavorite(ringKey: RingKey): Boolean {
        return favoriteRingsStorage.isFavorite(ringKey)
    }

    /**
     * Writes the requested state without reading the current one, so repeating a call leaves the
     * same result.
     */
    fun setFavorite(ringKey: RingKey, favorite: Boolean) {
        if (favorite) {
            favoriteRingsStorage.putAsFavorite(ringKey)
        } else {
            favoriteRingsStorage.removeAsFavorite(ringKey)
        }
    }

    /**
     * Flips the stored state: a key not marked favorite is added, and one already marked is
     * removed.
     */
    fun toggleFavorites(ringKey: RingKey) {
        if (favoriteRingsStorage.isFavorite(ringKey).not()) {
            favoriteRingsStorage.putAsFavorite(ringKey)
        } else {
            favoriteRingsStorage.removeAsFavorite(ringKey)
        }
    }

    /**
     * As built by loadData, exactly one field is non-null, and it matches RingVM.ringType.
     */
    data class RingInfoVM(
        val regularInfo: RegularRing?,
        val weddingInfo: WeddingRing?
    ) : Serializable

    data class RingVM(
        val ringType: RingType,
        val categoryTitle: String,
        val title: String,
        val info: RingInfoVM,
        val additionalInfo: RingsAdditionalInfoUtility.AdditionalInfoVM
    ) : Serializable {

        // The asset image goes first, followed by any additional photo URLs
        fun getAllPhotoUrls(): ArrayList<String> {
            val imagePath = when (ringType) {
                // The !! assumes the side matching ringType was filled, as loadData does. A RingVM
                // built otherwise with that side null throws a NullPointerException.
                RingType.Regular -> info.regularInfo!!.imagePath
                RingType.Wedding -> info.weddingInfo!!.imagePath
                else -> throw Exception("Invalid ringType $ringType")
            }
            val assetLink = GlideAssetModelLoader.getAssetLink(imagePath)
            // With no additional info, the result holds only the asset link. With two extra URLs
            // it holds three, and the asset link comes first.
            val additionalPhotoUrls = additionalInfo.info?.allPhotoUrls ?: emptyList()
            val photoUrls = ArrayList<String>(additionalPhotoUrls.size + 1)
            photoUrls.add(assetLink)
            photoUrls.addAll(additionalPhotoUrls)
            return photoUrls
        }

    }
}
