/*
 * Common marker type for every kind of item an article list holds.
 */
package dev.fenlavia.rings.model.utilities.articles

interface ArticleItem
