/*
 * Closing item that suggests three other articles, picked at random by the loader.
 */
package dev.fenlavia.rings.model.utilities.articles

class OthersArticleItem(
    val article1: ArticleAssetsUtility.ArticleInfo,
    val article2: ArticleAssetsUtility.ArticleInfo,
    val article3: ArticleAssetsUtility.ArticleInfo
) : ArticleItem
