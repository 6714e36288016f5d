/*
 * Marks an ad slot in an article's item list, numbered in order from zero.
 */
package dev.fenlavia.rings.model.utilities.articles

class AdmobArticleItem(
    val index: Int,
) : ArticleItem
