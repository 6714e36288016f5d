/*
 * Exercises the history screen end to end. Two measures are made on the measure tabs, then the
 * history list is opened and its rows, popup menu actions, stored database rows, clipboard and
 * share intent are checked. openHistory builds the same state for every test and sets activity, so
 * it must run before the other helpers. rows forces a fixed 1080 by 1920 layout so the list
 * creates its child views, and menu drives one row's popup. Native graphics mode lets the shared
 * PNG decode to a bitmap with a real width.
 */
package dev.fenlavia.rings.history

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import dev.fenlavia.rings.App
import dev.fenlavia.rings.R
import dev.fenlavia.rings.droid.activities.MainActivity
import dev.fenlavia.rings.droid.activities.main.history.HistoryFragment
import dev.fenlavia.rings.droid.activities.main.measure.MeasureFragment
import dev.fenlavia.rings.droid.activities.main.measure.SizeDialog
import dev.fenlavia.rings.droid.activities.main.measure.finger.MeasureFingerFragment
import dev.fenlavia.rings.droid.activities.main.measure.ring.MeasureRingFragment
import dev.fenlavia.rings.droid.providers.RingsFileProvider
import dev.fenlavia.rings.droid.uikit.ButtonWithProgress
import dev.fenlavia.rings.find
import dev.fenlavia.rings.idleMain
import dev.fenlavia.rings.measure.readUri
import dev.fenlavia.rings.shownTexts
import dev.fenlavia.rings.startApp
import dev.fenlavia.rings.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryTest {
    private lateinit var activity: MainActivity
    /**
     * Uses the same day format the rows show, so the date column can be compared directly.
     */
    private val today = SimpleDateFormat("dd.MM.yyyy").format(Date())

    private fun <T : Fragment> shown(type: Class<T>) = activity.supportFragmentManager.find(type)

    /**
     * Shows the size dialog for the current tab's size, which records a measure. It then cancels
     * the dialog and lets the main thread settle.
     */
    private fun showSizes(tab: Fragment) {
        // The click goes to the inner button of ButtonWithProgress, not to the wrapper view.
        tab.requireView().findViewById<ButtonWithProgress>(R.id.showSizes).binding.button.performClick()
        waitFor("the size dialog") { ShadowDialog.getLatestDialog().let { it is SizeDialog && it.isShowing } }
        ShadowDialog.getLatestDialog().cancel()
        idleMain()
    }

    /** A ring measure at the middle size, then a finger measure one size up, then the history. */
    private fun openHistory(): RecyclerView {
        activity = startApp().get()
        val ring = shown(MeasureRingFragment::class.java)!!
        // The ring tab starts at the size shown as 18.13 mm, which becomes the first stored
        // measure.
        waitFor("the sizes") { shownTexts(ring.requireView()).contains("18.13\nmm") }
        showSizes(ring)
        // A short pause separates the two measures, whose newest-first order the list test checks.
        Thread.sleep(5)
        shown(MeasureFragment::class.java)!!.requireView().findViewById<View>(R.id.radioFinger).performClick()
        idleMain()
        val finger = shown(MeasureFingerFragment::class.java)!!
        // One step up from 18.13 mm gives the 18.54 mm finger measure seen in the first row.
        finger.requireView().findViewById<View>(R.id.plus).performClick()
        idleMain()
        showSizes(finger)
        val history = finger.requireView().findViewById<View>(R.id.history)
        assertEquals(View.VISIBLE, history.visibility)
        history.performClick()
        waitFor("the history") { shown(HistoryFragment::class.java) != null }
        val list = shown(HistoryFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.list)
        waitFor("two rows") { list.adapter!!.itemCount == 2 }
        return list
    }

    private fun rows(list: RecyclerView): List<View> {
        // RecyclerView adds children only during layout, so the list is measured and laid out at a
        // fixed size before its children are read. Only rows that fit in that size are returned.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun menu(row: View, itemId: Int) {
        row.findViewById<View>(R.id.menu).performClick()
        // Robolectric records the latest popup, so its menu item can be run directly by id.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(itemId, 0)
        idleMain()
    }

    /**
     * Reads every stored history row on the IO dispatcher and blocks until done. The comment tests
     * show the order matches the screen, newest first.
     */
    private fun stored() = runBlocking(Dispatchers.IO) { App.model.appDatabase.historyDao().getAll() }

    @Test
    fun measuresAppearNewestFirstWithTheirSizes() {
        val rows = rows(openHistory())
        assertEquals(
            listOf("Finger", today, "US / Canada", "8.5", "Europe", "58", "UK / Australia", "Q½", "Japan", "17", "inch", "0.73", "mm", "18.54"),
            shownTexts(rows[0]),
        )
        assertEquals(
            listOf("Ring", today, "US / Canada", "8", "Europe", "57", "UK / Australia", "P½", "Japan", "16", "inch", "0.71", "mm", "18.13"),
            shownTexts(rows[1]),
        )
        // The divider in a row stays hidden while that row has no comment.
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.divider).visibility)
    }

    @Test
    fun commentIsStoredAndShownUnderADivider() {
        val list = openHistory()
        menu(rows(list)[1], R.id.comment)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.comment)!!.setText("Anna's ring")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The comment goes to the ring row, which is second both in the stored list and on the
        // screen.
        waitFor("the stored comment") { stored().map { it.comment } == listOf("", "Anna's ring") }
        waitFor("the comment in the list") { shownTexts(rows(list)[1]).last() == "Anna's ring" }
        assertEquals(View.VISIBLE, rows(list)[1].findViewById<View>(R.id.divider).visibility)
        // Only the commented row shows its divider.
        assertEquals(View.GONE, rows(list)[0].findViewById<View>(R.id.divider).visibility)
    }

    @Test
    fun commentIsStoredOnceOnKeyboardDone() {
        val list = openHistory()
        menu(rows(list)[0], R.id.comment)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val editor = dialog.findViewById<EditText>(R.id.comment)!!
        editor.setText("left hand")
        // The done action on the keyboard must close the dialog and store the comment without the
        // positive button being pressed.
        editor.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        idleMain()
        assertTrue(!dialog.isShowing)
        waitFor("the stored comment") { stored().map { it.comment } == listOf("left hand", "") }
    }

    @Test
    fun deleteRemovesTheRow() {
        val list = openHistory()
        // Deletes the newer finger row; the ring row is left both on screen and in the database.
        menu(rows(list)[0], R.id.delete)
        waitFor("one row") { list.adapter!!.itemCount == 1 }
        val left = rows(list)
        assertEquals(1, left.size)
        assertEquals("Ring", shownTexts(left[0])[0])
        assertEquals(listOf("18.13"), stored().map { it.size.diameter.toString() })
    }

    @Test
    fun copyPutsTheSizeTextOnTheClipboard() {
        menu(rows(openHistory())[0], R.id.print)
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        val text = clip.getItemAt(0).text.toString()
        // The row rounds inch to 0.73, but the copied text keeps more digits, here starting 0.7299
        // for 18.54 divided by 25.4.
        assertTrue(text, text.startsWith("US / Canada: 8.5\nEurope: 58\nUK / Australia: Q½\nJapan: 17\ninch: 0.7299"))
        assertTrue(text, text.endsWith("\nmm: 18.54"))
    }

    @Test
    fun shareOffersTheSizeTableAsPng() {
        menu(rows(openHistory())[1], R.id.share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream is the provider's measurementResult URI, and the provider reports its type as
        // PNG.
        assertEquals(RingsFileProvider.measurementResult, uri)
        assertEquals("image/png", activity.contentResolver.getType(uri))
        val bytes = readUri(activity, uri)
        // The first eight bytes must be the standard PNG file signature.
        assertEquals(listOf(0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A), bytes.take(8).map { it.toInt() and 0xFF })
        val png = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The image is 250 dp wide, converted to pixels with the screen density.
        assertEquals((250 * activity.resources.displayMetrics.density).toInt(), png.width)
    }

    @Test
    fun backArrowReturnsToMeasure() {
        openHistory()
        // The toolbar's back arrow is found as the first ImageButton among its children.
        val toolbar = shown(HistoryFragment::class.java)!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }.performClick()
        waitFor("the measure screen") { shown(HistoryFragment::class.java) == null }
        assertTrue(shown(MeasureFragment::class.java)!!.isVisible)
    }
}
