package dev.fenlavia.rings.model.utilities.articles

/**
 * An img element; imagePath is the asset path of the picture, resolved against the English folder.
 */
class ImageArticleItem(
    val imagePath: String,
) : ArticleItem
