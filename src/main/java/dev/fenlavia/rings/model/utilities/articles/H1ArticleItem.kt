/*
 * Top-level heading item holding text rendered from an h1 element.
 */
package dev.fenlavia.rings.model.utilities.articles

class H1ArticleItem(
    val content: CharSequence,
) : ArticleItem
