/*
 * Keeps favorite rings in a private SharedPreferences file, one boolean entry per ring, keyed by
 * the ring id with a prefix for its type. Each write uses commit(), so it finishes before the
 * method returns. getAllFavorites turns every stored key back into a RingKey by its prefix, so the
 * file must hold only keys this class writes.
 */
package dev.fenlavia.rings.model.storage.ring_fav

import android.content.Context
import android.content.SharedPreferences

import dev.fenlavia.rings.model.entities.RingKey
import dev.fenlavia.rings.model.entities.RingType

class FavoriteRingsStorage(val context: Context) {

    val storage: SharedPreferences =
        context.getSharedPreferences("FavoriteRingsStorage", Context.MODE_PRIVATE)

    fun putAsFavorite(info: RingKey) {
        storage.edit()
            .putBoolean(infoToKey(info), true)
            .commit()
    }

    fun removeAsFavorite(info: RingKey) {
        storage.edit()
            .remove(infoToKey(info))
            .commit()
    }

    fun isFavorite(info: RingKey): Boolean {
        return storage.getBoolean(infoToKey(info), false)
    }

    @Throws(Exception::class)
    fun getAllFavorites(): List<RingKey> = storage.all.map {
        keyToInfo(it.key)
    }

    fun hasAnyFavorites() = storage.all.isNotEmpty()

    /**
     * Ring types other than Regular and Wedding throw, so put, remove and isFavorite all fail for
     * them.
     */
    private fun infoToKey(info: RingKey): String {
        return when (info.ringType) {
            RingType.Regular -> REGULAR_KEY_PREFIX + info.ringId
            RingType.Wedding -> WEDDING_KEY_PREFIX + info.ringId
            else -> throw Exception("Invalid info.ringType ${info}.ringType")
        }
    }

    @Throws(Exception::class)
    private fun keyToInfo(key: String): RingKey {
        when {
            // For example, the key "r_42" becomes a Regular ring with ringId "42".
            key.startsWith(REGULAR_KEY_PREFIX) -> {
                return RingKey(
                    ringType = RingType.Regular,
                    ringId = key.substring(REGULAR_KEY_PREFIX.length)
                )
            }
            key.startsWith(WEDDING_KEY_PREFIX) -> {
                return RingKey(
                    ringType = RingType.Wedding,
                    ringId = key.substring(WEDDING_KEY_PREFIX.length)
                )
            }
            else -> {
                throw Exception("Invalid key $key")
            }
        }
    }

    companion object {

        private const val REGULAR_KEY_PREFIX = "r_"
        private const val WEDDING_KEY_PREFIX = "w_"

    }

}
