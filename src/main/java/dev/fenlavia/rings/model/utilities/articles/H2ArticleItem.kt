/*
 * Second-level heading item holding text rendered from an h2 element.
 */
package dev.fenlavia.rings.model.utilities.articles

class H2ArticleItem(
    val content: CharSequence,
    ) : ArticleItem
