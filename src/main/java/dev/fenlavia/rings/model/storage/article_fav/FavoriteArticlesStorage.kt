/*
 * Keeps favorite article ids in a private SharedPreferences file. Each favorite is one boolean
 * entry keyed by the id's decimal string. Adding writes true and removing deletes the entry.
 */
package dev.fenlavia.rings.model.storage.article_fav

import android.content.Context
import android.content.SharedPreferences

class FavoriteArticlesStorage(val context: Context) {
    val storage: SharedPreferences = context.getSharedPreferences("FavoriteArticlesStorage", Context.MODE_PRIVATE)

    fun putAsFavorite(articleId: Int) {
        storage.edit().putBoolean(infoToKey(articleId), true).commit()
    }

    fun removeAsFavorite(articleId: Int) {
        storage.edit().remove(infoToKey(articleId)).commit()
    }

    fun isFavorite(articleId: Int): Boolean {
        return storage.getBoolean(infoToKey(articleId), false)
    }

    fun getAllFavorites(): List<Int> {
        // Turns every key in the file back into an Int through keyToInfo. The list follows the
        // map's iteration order, not the order ids were added.
        return storage.all.map { keyToInfo(it.key) }
    }

    fun hasAnyFavorites(): Boolean {
        return storage.all.isNotEmpty()
    }

    // articleId <-> Key
    private fun infoToKey(articleId: Int) = articleId.toString()
    private fun keyToInfo(key: String) = key.toInt()
}
