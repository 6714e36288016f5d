/*
 * Body text item holding a rendered paragraph or merged leftover HTML.
 */
package dev.fenlavia.rings.model.utilities.articles

class TextArticleItem(
    val content: CharSequence,
) : ArticleItem
