/*
 * Wires the app's object graph in one constructor: storages and the clipboard first, then asset
 * utilities, then use cases that receive those same instances. Kotlin runs property initializers
 * in declaration order, so each use case must stay below everything it takes, and moving one above
 * a dependency would pass it null. All objects, the database included, are created eagerly when
 * Model is built.
 */
package dev.fenlavia.rings.model

import android.content.Context
import dev.fenlavia.rings.model.storage.article_fav.FavoriteArticlesStorage
import dev.fenlavia.rings.model.storage.db.AppDatabase
import dev.fenlavia.rings.model.storage.db.createDatabase
import dev.fenlavia.rings.model.storage.file_cache.FileCacheStorage
import dev.fenlavia.rings.model.storage.misc.MiscStorage
import dev.fenlavia.rings.model.storage.ring_fav.FavoriteRingsStorage
import dev.fenlavia.rings.model.usecases.ads.AdsUC
import dev.fenlavia.rings.model.usecases.article.ArticleFragmentUC
import dev.fenlavia.rings.model.usecases.articles.ArticlesFragmentUC
import dev.fenlavia.rings.model.usecases.ring.RingFragmentUC
import dev.fenlavia.rings.model.usecases.rings_category.RingsCategoryFragmentUC
import dev.fenlavia.rings.model.usecases.splash.SplashActivityUC
import dev.fenlavia.rings.model.utilities.RegularRingsAssetUtility
import dev.fenlavia.rings.model.utilities.RingsAdditionalInfoUtility
import dev.fenlavia.rings.model.utilities.SizesAssetUtility
import dev.fenlavia.rings.model.utilities.WeddingRingsAssetUtility
import dev.fenlavia.rings.model.utilities.articles.ArticleAssetsUtility

/**
 * One shared instance of every storage, utility and use case, so the splash warms up the same
 * objects the screens read later.
 */
class Model(appContext: Context) {
    val miscStorage = MiscStorage(appContext)
    val fileCacheStorage = FileCacheStorage(appContext)
    val favoriteRingsStorage = FavoriteRingsStorage(appContext)
    val favoriteArticlesStorage = FavoriteArticlesStorage(appContext)
    /**
     * createDatabase runs here, at construction, not on the first query.
     */
    val appDatabase: AppDatabase = createDatabase(appContext)
    val clipboard = Clipboard(appContext)

    val sizesAssetUtility = SizesAssetUtility(appContext)
    val weddingRingsAssetUtility = WeddingRingsAssetUtility(appContext)
    val regularRingsAssetUtility = RegularRingsAssetUtility(appContext)
    val ringsAdditionalInfoUtility = RingsAdditionalInfoUtility(appContext)
    val articleAssetsUtility = ArticleAssetsUtility(appContext)

    val adsUC = AdsUC(miscStorage)
    /**
     * Takes all five asset utilities, the same instances that the screen use cases below are
     * given.
     */
    val splashActivityUC = SplashActivityUC(
        appContext,
        sizesAssetUtility,
        weddingRingsAssetUtility,
        regularRingsAssetUtility,
        ringsAdditionalInfoUtility,
        articleAssetsUtility,
        miscStorage
    )
    /**
     * Both article use cases share one favoriteArticlesStorage, so a favorite changed through one
     * is read through the other.
     */
    val articlesFragmentUC = ArticlesFragmentUC(appContext, articleAssetsUtility, favoriteArticlesStorage)
    val articleFragmentUC = ArticleFragmentUC(appContext, articleAssetsUtility, favoriteArticlesStorage)
    /**
     * Both ring use cases share favoriteRingsStorage and the two ring asset utilities, with the
     * regular one passed before the wedding one.
     */
    val ringsCategoryFragmentUC = RingsCategoryFragmentUC(
        regularRingsAssetUtility,
        weddingRingsAssetUtility,
        favoriteRingsStorage
    )
    val ringFragmentUC = RingFragmentUC(
        regularRingsAssetUtility,
        weddingRingsAssetUtility,
        ringsAdditionalInfoUtility,
        favoriteRingsStorage
    )
}
