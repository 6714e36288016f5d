/*
 * Builds the article list for the list screen. It reads article summaries from assets in the app's
 * language and, when asked, keeps only those whose id is in the favorites storage. It then wraps
 * each summary in a view model that exposes its id, title, reading time and image path. Any
 * exception during loading is rethrown as a ModelException.
 */
package dev.fenlavia.rings.model.usecases.articles

import android.content.Context

import dev.fenlavia.rings.R
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.model.storage.article_fav.FavoriteArticlesStorage
import dev.fenlavia.rings.model.utilities.articles.ArticleAssetsUtility

class ArticlesFragmentUC(
    val appContext: Context,
    val articleAssetsUtility: ArticleAssetsUtility,
    val favoriteArticlesStorage: FavoriteArticlesStorage
) {

    fun loadData(favoritesOnly: Boolean): List<ArticleShortInfoVM> {
        try {
            var articlesInfo = articleAssetsUtility
                .getArticlesInfo(appContext.getString(R.string.language_code))
            if (favoritesOnly) {
                val allFavorites = favoriteArticlesStorage.getAllFavorites()
                articlesInfo = articlesInfo.filter { allFavorites.contains(it.articleId) }
            }
            return articlesInfo.map { ArticleShortInfoVM(it) }
        } catch (e: Exception) {
            // A null message becomes "unknown", so the ModelException always has text, and the
            // original exception is kept as its cause.
            throw ModelException(e.message ?: "unknown", e)
        }
    }

    fun hasAnyFavorites() = favoriteArticlesStorage.hasAnyFavorites()

    /**
     * Each property reads from the wrapped entity on every access instead of copying the value.
     */
    class ArticleShortInfoVM(
        private val entity: ArticleAssetsUtility.ArticleInfo
    ) {

        val articleId: Int
            get() = entity.articleId

        val title: String
            get() = entity.title

        val readingTime: String
            get() = entity.readingTime

        val imagePath: String
            get() = entity.mainImagePath

    }

}
