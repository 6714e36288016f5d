/*
 * Checks how the article loader turns a stored article into a list of typed items. It runs under
 * Robolectric so that App.model exists. The first test walks article 1 item by item in English and
 * German. The second checks how a short article ends and how the three suggested articles are
 * picked.
 */
package dev.fenlavia.rings.articles

import dev.fenlavia.rings.App
import dev.fenlavia.rings.model.utilities.articles.AdmobArticleItem
import dev.fenlavia.rings.model.utilities.articles.H1ArticleItem
import dev.fenlavia.rings.model.utilities.articles.H2ArticleItem
import dev.fenlavia.rings.model.utilities.articles.ImageArticleItem
import dev.fenlavia.rings.model.utilities.articles.OthersArticleItem
import dev.fenlavia.rings.model.utilities.articles.TextArticleItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleSplitRulesTest {
    /**
     * A getter rather than a stored value, so each use reads App.model at call time and not when
     * the test object is built.
     */
    private val articles get() = App.model.articleAssetsUtility

    @Test
    fun knownTagsBecomeItemsUnknownOnesOneTextItemAndWhitespaceIsSkipped() {
        // The second argument is null here; the others rule below passes 4 there to name the
        // previous article.
        val items = articles.loadArticle(1, null, "en")

        assertEquals(
            listOf(H1ArticleItem::class, TextArticleItem::class, ImageArticleItem::class, TextArticleItem::class,
                AdmobArticleItem::class, H2ArticleItem::class, TextArticleItem::class, TextArticleItem::class,
                OthersArticleItem::class, AdmobArticleItem::class),
            items.map { it::class }
        )
        assertEquals("How to Measure Your Ring Size", (items[0] as H1ArticleItem).content.toString())
        assertEquals("Measuring a finger", (items[5] as H2ArticleItem).content.toString())
        // Ad slots are numbered in order of appearance, so article 1's two ads get indexes 0 and
        // 1.
        assertEquals(listOf(0, 1), items.filterIsInstance<AdmobArticleItem>().map { it.index })

        val list = (items[6] as TextArticleItem).content.toString()
        for (entry in listOf(
            "Wrap a strip of paper around the base of the finger.",
            "Mark the point where the paper overlaps.",
            "Measure the length in millimetres and compare it with the size chart."
        )) assertTrue(list, entry in list)
        // The joined list text must carry no leading or trailing whitespace.
        assertEquals(list.trim(), list)
        assertTrue((items[7] as TextArticleItem).content.startsWith("Measure twice"))

        assertEquals("articles/en/article_1_en/article_1_sizer.jpg", (items[2] as ImageArticleItem).imagePath)
        // German text is loaded, yet the image path still points into the English folder.
        val german = articles.loadArticle(1, null, "de")
        assertEquals("So messen Sie Ihre Ringgröße", (german[0] as H1ArticleItem).content.toString())
        assertEquals("articles/en/article_1_en/article_1_sizer.jpg", (german[2] as ImageArticleItem).imagePath)
    }

    @Test
    fun aOneFileArticleEndsWithOthersAndOneAdAndOthersSkipCurrentAndPrevious() {
        val items = articles.loadArticle(2, null, "en")
        assertEquals(
            listOf(H1ArticleItem::class, TextArticleItem::class, TextArticleItem::class, H2ArticleItem::class,
                TextArticleItem::class, OthersArticleItem::class, AdmobArticleItem::class),
            items.map { it::class }
        )
        // With a single ad, its index is 0, the same numbering as in article 1.
        assertEquals(0, (items.last() as AdmobArticleItem).index)

        // Loads article 5 with 4 as the previous article, 40 times over. Each time the others card
        // must name three different ids from 1 to 16, none of them 5 or 4.
        repeat(40) {
            val others = articles.loadArticle(5, 4, "en").filterIsInstance<OthersArticleItem>().single()
            val ids = listOf(others.article1, others.article2, others.article3).map { it.articleId }
            assertEquals(3, ids.toSet().size)
            assertTrue(ids.toString(), ids.all { it in 1..16 && it != 5 && it != 4 })
        }
    }
}
