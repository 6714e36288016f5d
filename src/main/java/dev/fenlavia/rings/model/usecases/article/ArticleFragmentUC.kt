/*
 * Serves a single article screen. It loads the article's items from assets in the language named
 * by the app's language_code string resource, and it reads and flips that article's favorite flag
 * in FavoriteArticlesStorage.
 */
package dev.fenlavia.rings.model.usecases.article

import android.content.Context

import dev.fenlavia.rings.R
import dev.fenlavia.rings.model.storage.article_fav.FavoriteArticlesStorage
import dev.fenlavia.rings.model.utilities.articles.ArticleAssetsUtility
import dev.fenlavia.rings.model.utilities.articles.ArticleItem

class ArticleFragmentUC(
    val appContext: Context,
    val articleAssetsUtility: ArticleAssetsUtility,
    val favoriteArticlesStorage: FavoriteArticlesStorage
) {

    fun loadArticle(input: LoadArticleInput): List<ArticleItem> {
        return articleAssetsUtility.loadArticle(
            input.articleId,
            input.prevArticleId,
            appContext.getString(R.string.language_code)
        )
    }

    fun isFavorite(articleId: Int): Boolean {
        return favoriteArticlesStorage.isFavorite(articleId)
    }

    /**
     * Reads the stored state and writes its opposite: an article that is a favorite is removed,
     * and any other article is added.
     */
    fun toggleFavorites(articleId: Int) {
        if (favoriteArticlesStorage.isFavorite(articleId)) {
            favoriteArticlesStorage.removeAsFavorite(articleId)
        } else {
            favoriteArticlesStorage.putAsFavorite(articleId)
        }
    }

    /**
     * prevArticleId may be null and is passed unchanged to ArticleAssetsUtility.loadArticle.
     */
    data class LoadArticleInput(val articleId: Int, val prevArticleId: Int?)

}
