/*
 * Drives the articles tab of the running app through its views: opening the list, tapping rows,
 * reading each row's view type and shown texts, starring favourites and following suggestion
 * cards. The private helpers build on each other. row scrolls one adapter position into view and
 * returns its holder, rows repeats that for every position, and articleRows applies it to an open
 * article's list. Every test starts the app fresh and waits for fragments and layouts instead of
 * assuming they are ready.
 */
package dev.fenlavia.rings.articles

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import dev.fenlavia.rings.R
import dev.fenlavia.rings.droid.activities.MainActivity
import dev.fenlavia.rings.droid.activities.main.article.ArticleAdapter
import dev.fenlavia.rings.droid.activities.main.article.ArticleFragment
import dev.fenlavia.rings.droid.activities.main.articles.ArticlesFragment
import dev.fenlavia.rings.droid.activities.main.measure.MeasureFragment
import dev.fenlavia.rings.find
import dev.fenlavia.rings.rings.back
import dev.fenlavia.rings.rings.clickRow
import dev.fenlavia.rings.rings.layOut
import dev.fenlavia.rings.rings.rowTexts
import dev.fenlavia.rings.rings.shown
import dev.fenlavia.rings.shownTexts
import dev.fenlavia.rings.startApp
import dev.fenlavia.rings.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sixteen titles in the order the list shows them; the measure screen's three cards open the
 * first three.
 */
private val TITLES = listOf(
    "How to Measure Your Ring Size", "Ring Size Systems Explained", "Using a Printable Ring Sizer",
    "The Best Time to Measure", "Wide Bands Fit Tighter", "Gold Purity and Karats", "Platinum or White Gold?",
    "Caring for Silver Rings", "The Four Cs of Diamonds", "Popular Stone Shapes", "Cleaning Rings at Home",
    "Can a Ring Be Resized?", "Engagement Ring Settings", "Wedding Band Profiles", "Finding Her Size in Secret",
    "Storing and Travelling with Rings"
)

/**
 * Taps the view with id article and waits until the articles list fragment is shown.
 */
private fun MainActivity.openArticlesTab(): ArticlesFragment {
    findViewById<View>(R.id.article).performClick()
    return shown(ArticlesFragment::class.java)
}

private fun MainActivity.row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
    // Waits until the list has laid out at least one child, so that scrolling and holder lookup
    // act on a list that already has rows.
    waitFor("row $position") { layOut(); list.childCount > 0 }
    list.scrollToPosition(position)
    layOut()
    // Throws if the position is still not laid out after scrolling.
    return list.findViewHolderForAdapterPosition(position)!!
}

/** Each row of the list as (view type, shown texts), scrolled into view one by one. */
private fun MainActivity.rows(list: RecyclerView): List<Pair<Int, List<String>>> {
    waitFor("rows") { layOut(); list.childCount > 0 }
    // Scrolls to each position in turn so that rows off screen are read too; the result holds one
    // pair per adapter item.
    return (0 until list.adapter!!.itemCount).map { row(list, it).let { h -> h.itemViewType to shownTexts(h.itemView) } }
}

private fun MainActivity.articleRows(article: ArticleFragment) =
    rows(article.requireView().findViewById(R.id.recycler_view))

private fun MainActivity.toggleStar() {
    // Runs the favourites action on the open article's toolbar; the favourites test uses it once
    // to star an article and once to unstar it.
    shown(ArticleFragment::class.java).requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        .menu.performIdentifierAction(R.id.favorites, 0)
}

private fun toolbarItem(fragment: androidx.fragment.app.Fragment, toolbar: Int) =
    fragment.requireView().findViewById<MaterialToolbar>(toolbar).menu.findItem(R.id.favorites)

@RunWith(RobolectricTestRunner::class)
class ArticlesTabTest {

    @Test
    fun theListShowsAllSixteenArticlesWithTheirTitles() {
        val activity = startApp().get()
        val list = activity.openArticlesTab().requireView().findViewById<RecyclerView>(R.id.recycler_view)

        assertEquals(TITLES, activity.rows(list).map { it.second[0] })
    }

    @Test
    fun tappingARowOpensThatArticle() {
        val activity = startApp().get()
        activity.clickRow(activity.openArticlesTab(), "Ring Size Systems Explained")

        val first = activity.articleRows(activity.shown(ArticleFragment::class.java)).first()
        assertEquals(ArticleAdapter.H1ItemType, first.first)
        assertEquals(listOf("Ring Size Systems Explained"), first.second)
    }

    @Test
    fun anArticleShowsItsBlocksInOrderWithFilledAdSlotsAndOthersAtTheEnd() {
        val activity = startApp().get()
        activity.clickRow(activity.openArticlesTab(), TITLES[0])
        val article = activity.shown(ArticleFragment::class.java)
        // Ad rows fill in later, so the test waits until the last row, the final ad slot, shows
        // its sponsored text before it reads all rows.
        waitFor("native ads") { "Sponsored 2" in activity.articleRows(article).last().second }
        val rows = activity.articleRows(article)

        with(ArticleAdapter) {
            assertEquals(
                listOf(H1ItemType, TextItemType, ImageItemType, TextItemType, AdmobItemType,
                    H2ItemType, TextItemType, TextItemType, OthersItemType, AdmobItemType),
                rows.map { it.first }
            )
        }
        val texts = rows.map { it.second }
        assertEquals(listOf(TITLES[0]), texts[0])
        assertEquals(listOf("You can measure a ring you already own or measure your finger directly."), texts[3])
        assertTrue("Sponsored 1" in texts[4])
        assertEquals(listOf("Measuring a finger"), texts[5])
        // The others card shows more text than titles, so only strings that are article titles are
        // kept. There must be three distinct ones, none of them the current article.
        val others = texts[8].filter { it in TITLES }
        assertEquals(3, others.toSet().size)
        assertFalse(TITLES[0] in others)
    }

    @Test
    fun theStarKeepsFavouritesAndTheFavouritesMenuListsOnlyThem() {
        val activity = startApp().get()
        val all = activity.openArticlesTab()
        // The favourites menu item on the common toolbar is hidden while nothing is starred.
        assertFalse(toolbarItem(all, R.id.commonToolbar).isVisible)

        activity.clickRow(all, TITLES[1])
        activity.toggleStar()
        activity.back()

        val resumed = activity.shown(ArticlesFragment::class.java)
        assertTrue(toolbarItem(resumed, R.id.commonToolbar).isVisible)
        resumed.requireView().findViewById<MaterialToolbar>(R.id.commonToolbar).menu.performIdentifierAction(R.id.favorites, 0)
        // Opening favourites puts a new ArticlesFragment instance in place, so the wait is for an
        // object other than resumed.
        waitFor("favourites list") { activity.supportFragmentManager.find(ArticlesFragment::class.java) !== resumed }
        val favorites = activity.shown(ArticlesFragment::class.java)
        assertTrue(favorites.requireView().findViewById<View>(R.id.favorites_toolbar).isShown)
        // The favourites list has exactly one row, showing the starred title and the text 2 min.
        assertEquals(listOf(listOf(TITLES[1], "2 min")), activity.rowTexts(favorites))

        activity.clickRow(favorites, TITLES[1])
        activity.toggleStar()
        activity.back()
        // Unstarring the only favourite and going back leaves the favourites list empty, which
        // shows the empty layout.
        val empty = activity.shown(ArticlesFragment::class.java).requireView().findViewById<View>(R.id.emptyListLayout)
        waitFor("the empty text") { empty.isShown }
        assertTrue("No favorites yet" in shownTexts(empty))
    }

    @Test
    fun anOthersCardOpensThatArticle() {
        val activity = startApp().get()
        activity.clickRow(activity.openArticlesTab(), TITLES[0])
        val article = activity.shown(ArticleFragment::class.java)
        val list = article.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the article") { activity.layOut(); list.adapter!!.itemCount > 0 }
        // Row 8 is the others card. The test takes its card with id articleView2 and reads that
        // card's title before the click.
        val card = activity.row(list, 8).itemView.findViewById<View>(R.id.articleView2)
        val title = card.findViewById<TextView>(R.id.textTitle).text.toString()

        card.performClick()
        waitFor("the next article") { activity.supportFragmentManager.find(ArticleFragment::class.java) !== article }
        assertEquals(listOf(title), activity.articleRows(activity.shown(ArticleFragment::class.java))[0].second)
        // The old article's list has lost its adapter once the next article is shown.
        assertNull(list.adapter)
    }

    // The qualifiers give a screen tall enough for the articles row to show; MeasureRulesTest
    // shows that the row folds to zero height at 400 dp.
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theMeasureCardsOpenArticlesOneToThree() {
        val activity = startApp().get()
        for ((card, title) in listOf(R.id.imageArticle1 to TITLES[0], R.id.imageArticle2 to TITLES[1], R.id.imageArticle3 to TITLES[2])) {
            val measure = activity.shown(MeasureFragment::class.java).requireView()
            // Looks the measure view up again on each pass, after back has returned from the
            // previous article.
            waitFor("the article cards") { activity.layOut(); measure.findViewById<View>(R.id.layoutArticles).isShown }
            measure.findViewById<View>(card).performClick()
            val first = activity.articleRows(activity.shown(ArticleFragment::class.java)).first()
            assertEquals(listOf(title), first.second)
            activity.back()
        }
    }
}
