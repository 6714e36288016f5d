/*
 * Robolectric tests that walk the rings tab the way a user would: the category list, a category's
 * rings, a ring's detail page, favourites and the photo gallery, checking the texts on screen.
 * Extension functions on MainActivity drive the UI. shown waits until a fragment of a given type
 * is resumed, and rowTexts and clickRow force layout passes until the RecyclerView has rows.
 * openRingsTab and openRing chain these taps and waits, and back presses back and then idles the
 * main looper. Each step waits for its fragment before touching its view, so no test relies on a
 * transaction or a list bind finishing inside the tap.
 */
package dev.fenlavia.rings.rings

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import dev.fenlavia.rings.R
import dev.fenlavia.rings.droid.activities.MainActivity
import dev.fenlavia.rings.droid.activities.main.ring.RingFragment
import dev.fenlavia.rings.droid.activities.main.ring.views.PriceErrorView
import dev.fenlavia.rings.droid.activities.main.rings.RingsFragment
import dev.fenlavia.rings.droid.activities.main.rings_category.RingsCategoryFragment
import dev.fenlavia.rings.find
import dev.fenlavia.rings.idleMain
import dev.fenlavia.rings.shownTexts
import dev.fenlavia.rings.startApp
import dev.fenlavia.rings.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

// layOut, shown, rowTexts, clickRow and back are shared with the articles tests.
internal fun MainActivity.layOut() {
    // Measures the decor view with EXACTLY specs at its current width and height and lays it out
    // at those bounds, so a RecyclerView gets a layout pass in which it creates and binds its
    // visible rows.
    val root = window.decorView
    root.measure(
        View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY)
    )
    root.layout(0, 0, root.width, root.height)
}

internal fun <T : Fragment> MainActivity.shown(type: Class<T>): T {
    // Polls until the fragment manager holds a resumed fragment of this type, so the !! on the
    // second lookup below holds.
    waitFor(type.simpleName) { supportFragmentManager.find(type)?.isResumed == true }
    return supportFragmentManager.find(type)!!
}

internal fun MainActivity.rowTexts(fragment: Fragment): List<List<String>> {
    val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
    // Lays out on every poll because rows appear only after a layout pass. The result lists only
    // rows attached to the RecyclerView, in child order, so items scrolled off screen are left
    // out.
    waitFor("rows") { layOut(); list.childCount > 0 }
    return list.children.map { shownTexts(it) }.toList()
}

internal fun MainActivity.clickRow(fragment: Fragment, text: String) {
    val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
    // A row matches when one of its shown texts equals the given text exactly, not when it merely
    // contains it; the first matching row is clicked.
    waitFor("row $text") { layOut(); list.children.any { text in shownTexts(it) } }
    list.children.first { text in shownTexts(it) }.performClick()
}

private fun MainActivity.openRingsTab(): RingsFragment {
    findViewById<View>(R.id.rings).performClick()
    return shown(RingsFragment::class.java)
}

private fun MainActivity.openRing(category: String, ring: String): RingFragment {
    clickRow(openRingsTab(), category)
    clickRow(shown(RingsCategoryFragment::class.java), ring)
    val fragment = shown(RingFragment::class.java)
    // The data rows fill in after the fragment resumes, so the test waits for them before
    // returning the fragment.
    waitFor("ring data") { ringData(fragment).childCount > 0 }
    return fragment
}

private fun ringData(fragment: Fragment) = fragment.requireView().findViewById<LinearLayout>(R.id.layoutRingData)

internal fun MainActivity.back() {
    // Idles the main looper so any work the back press posted has run before the test checks the
    // screen.
    onBackPressed()
    idleMain()
}

@RunWith(RobolectricTestRunner::class)
class RingsTabTest {

    @Test
    fun theTabListsRegularCategoriesAndWeddingOnesAfterTheSwitch() {
        val activity = startApp().get()
        val rings = activity.openRingsTab()
        assertEquals(
            listOf(
                listOf("Solitaire", "3 rings in collection"),
                listOf("Accent Stones", "2 rings in collection"),
                listOf("Bands", "3 rings in collection")
            ),
            activity.rowTexts(rings)
        )

        rings.requireView().findViewById<View>(R.id.radioWedding).performClick()
        // After the switch, the same list reloads with wedding categories, so the test waits until
        // the first row's first text is a wedding title.
        waitFor("wedding categories") { "Classic Bands" in activity.rowTexts(rings)[0] }
        assertEquals(
            listOf("Classic Bands", "Diamond Bands", "Two-Tone"),
            activity.rowTexts(rings).map { it[0] }
        )
    }

    @Test
    fun aCategoryListsItsRings() {
        val activity = startApp().get()
        activity.clickRow(activity.openRingsTab(), "Accent Stones")
        val category = activity.shown(RingsCategoryFragment::class.java)

        assertEquals("Accent Stones", category.requireView().findViewById<MaterialToolbar>(R.id.toolbar).title)
        assertEquals(
            listOf(listOf("Halo with Pavé Shoulders"), listOf("Three-Row Channel")),
            activity.rowTexts(category)
        )
    }

    @Test
    fun ringDetailsShowTheFactsAndThePrice() {
        val activity = startApp().get()
        // The expected list holds every text in the data layout in order: group titles, then
        // labels followed by values. No side-stone rows appear, so a group the ring lacks is left
        // off the page.
        val ring = activity.openRing("Solitaire", "Cathedral Shoulders")

        assertEquals("Cathedral Shoulders", ring.requireView().findViewById<MaterialToolbar>(R.id.toolbar).title)
        assertEquals("R1002", ring.requireView().findViewById<TextView>(R.id.textRingId).text.toString())
        assertEquals(
            listOf(
                "Solitaire Cathedral Shoulders",
                "Weight in 14K gold", "3.8 g", "Weight in platinum", "5.4 g",
                "Center stone", "Shape", "Oval", "Weight", "0.9 ct", "Measurements", "7.7 x 5.7 mm",
                "Shoulder stones", "Round", "8", "Weight", "0.08 ct", "Measurements", "1.3 mm",
                "Price", "$4390"
            ),
            shownTexts(ringData(ring))
        )
    }

    @Test
    fun aRingWithoutAdditionalInfoShowsThePriceErrorAndItsMessageOnTap() {
        val activity = startApp().get()
        // openRing taps the rings tab again, and the test relies on the wedding choice surviving
        // that tap.
        activity.openRingsTab().requireView().findViewById<View>(R.id.radioWedding).performClick()
        val ring = activity.openRing("Two-Tone", "Two-Tone Court 5 mm")

        // This ring has no price information, so a PriceErrorView prompt stands where the price
        // row would be.
        assertEquals(
            listOf(
                "Two-Tone Two-Tone Court 5 mm",
                "Diameter, mm", "19.76", "Width, mm", "5", "Available range", "4 - 8",
                "Thickness, mm", "1.8", "Available range", "1.5 - 2.5", "Weight", "8.7",
                "Metal", "18k Yellow and White Gold", "Profile", "Court", "Multitone", "Yes, two colours",
                "The price is not available. Tap for details."
            ),
            shownTexts(ringData(ring))
        )

        // single fails unless exactly one child is a PriceErrorView; tapping it must open a dialog
        // showing the lookup error.
        ringData(ring).children.single { it is PriceErrorView }.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(
            "No price information for ring W3001",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
    }

    @Test
    fun aFavouriteRingAppearsInTheFavouritesList() {
        val activity = startApp().get()
        // A lambda, so each call looks up the RingsFragment that is current at that moment, since
        // the tab's view can be recreated after navigating back.
        val favoritesItem = { activity.shown(RingsFragment::class.java).requireView()
            .findViewById<MaterialToolbar>(R.id.toolbar).menu.findItem(R.id.favorites) }
        activity.openRingsTab()
        assertFalse(favoritesItem().isVisible)

        val ring = activity.openRing("Solitaire", "Classic Four-Prong")
        // Runs the favourites menu action as a tap would; the two backs then return from the ring
        // to the category and then to the rings tab.
        ring.requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.favorites, 0)
        activity.back()
        activity.back()

        assertTrue(favoritesItem().isVisible)
        activity.shown(RingsFragment::class.java).requireView().findViewById<MaterialToolbar>(R.id.toolbar)
            .menu.performIdentifierAction(R.id.favorites, 0)
        val favorites = activity.shown(RingsCategoryFragment::class.java)
        assertEquals("Favorites", favorites.requireView().findViewById<MaterialToolbar>(R.id.toolbar).title)
        assertEquals(listOf(listOf("Classic Four-Prong")), activity.rowTexts(favorites))
    }

    @Test
    fun aSmallPhotoTapOpensTheGalleryAndBackClosesItFirst() {
        val activity = startApp().get()
        val ring = activity.openRing("Solitaire", "Classic Four-Prong")
        val small = ring.requireView().findViewById<ViewPager2>(R.id.smallViewPager)
        val gallery = ring.requireView().findViewById<View>(R.id.largeGalleryLayout)
        assertEquals(4, small.adapter!!.itemCount)
        assertEquals(View.GONE, gallery.visibility)

        small.currentItem = 2
        // ViewPager2 keeps its pages in an inner RecyclerView as child 0. A page's view holder
        // exists only once it is laid out, hence the layout inside the wait.
        val pages = small.getChildAt(0) as RecyclerView
        waitFor("page 2") { activity.layOut(); pages.findViewHolderForAdapterPosition(2) != null }
        pages.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(View.VISIBLE, gallery.visibility)
        assertEquals(2, ring.requireView().findViewById<ViewPager2>(R.id.largeViewPager).currentItem)

        // The first back only hides the gallery and leaves the ring fragment in place; the second
        // back pops the ring fragment itself.
        activity.back()
        assertEquals(View.GONE, gallery.visibility)
        assertNotNull(activity.supportFragmentManager.find(RingFragment::class.java))

        activity.back()
        activity.shown(RingsCategoryFragment::class.java)
        assertNull(activity.supportFragmentManager.find(RingFragment::class.java))
    }
}
