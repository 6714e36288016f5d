/*
 * Tests the ring and finger measure tabs, the size dialog and the finger instructions, and defines
 * internal helpers that the other measure tests in this package reuse. startOnRingTab starts the
 * app and waits until the ring indicator has text. click, tab and shown then act on views and wait
 * for the main looper or for a fragment view. On the size dialog path, a ring click on plus then
 * showSizes logs a reward step, shows the sizes and stores a history row, which is read back
 * through offMain.
 */
package dev.fenlavia.rings.measure

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import dev.fenlavia.rings.App
import dev.fenlavia.rings.R
import dev.fenlavia.rings.droid.activities.MainActivity
import dev.fenlavia.rings.droid.activities.main.history.HistoryFragment
import dev.fenlavia.rings.droid.activities.main.measure.SizeDialog
import dev.fenlavia.rings.droid.activities.main.measure.finger.InstructionDialog
import dev.fenlavia.rings.droid.activities.main.measure.finger.MeasureFingerFragment
import dev.fenlavia.rings.droid.activities.main.measure.ring.MeasureRingFragment
import dev.fenlavia.rings.droid.uikit.ButtonWithProgress
import dev.fenlavia.rings.find
import dev.fenlavia.rings.idleMain
import dev.fenlavia.rings.model.storage.db.History
import dev.fenlavia.rings.startApp
import dev.fenlavia.rings.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * Waits until a fragment of the given type exists and has a view, then returns that view rather
 * than the fragment.
 */
internal fun <T : Fragment> MainActivity.shown(type: Class<T>): View {
    waitFor(type.simpleName) { supportFragmentManager.find(type)?.view != null }
    return supportFragmentManager.find(type)!!.requireView()
}

/** Starts the app and waits until the ring tab shows the first size. */
internal fun startOnRingTab(): Pair<MainActivity, View> {
    val activity = startApp().get()
    val ring = activity.shown(MeasureRingFragment::class.java)
    waitFor("a size") { ring.text(R.id.indicatorView).isNotEmpty() }
    return activity to ring
}

internal fun MainActivity.tab(id: Int) {
    findViewById<View>(id).performClick()
    idleMain()
}

internal fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/**
 * A ButtonWithProgress is clicked through its inner button and any other view directly. The main
 * looper is then idled so that the result is visible.
 */
internal fun View.click(id: Int) {
    val view = findViewById<View>(id)
    (if (view is ButtonWithProgress) view.binding.button else view).performClick()
    idleMain()
}

/**
 * Converts millimetres to pixels with the display metrics; the expected ring and finger sizes are
 * built on this.
 */
internal fun mmToPx(context: Context, mm: Double) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm.toFloat(), context.resources.displayMetrics)

/**
 * Runs the block on a new single thread and waits for its result, so database calls run off the
 * test's main thread.
 */
internal fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

/**
 * Reads the next activity the app started, asserts that it is a chooser and returns the intent
 * wrapped inside it.
 */
internal fun startedChooserStream(activity: MainActivity): Intent {
    val chooser = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    @Suppress("DEPRECATION")
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
}

@Suppress("DEPRECATION")
internal fun Intent.stream(): Uri = getParcelableExtra(Intent.EXTRA_STREAM)!!

internal fun readUri(context: Context, uri: Uri): ByteArray = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }

@RunWith(RobolectricTestRunner::class)
class MeasureTest {

    /**
     * Expected side of the ring view: the diameter in pixels plus 4 dp rounded to whole pixels,
     * with the sum rounded again.
     */
    private fun ringSide(context: Context, mm: Double) =
        (mmToPx(context, mm) + (4 * context.resources.displayMetrics.density).roundToInt()).roundToInt()

    /**
     * Opens the dialog one step above the starting size, so it shows the sizes for 18.54 mm.
     */
    private fun openSizeDialog(): Pair<MainActivity, SizeDialog> {
        val (activity, ring) = startOnRingTab()
        ring.click(R.id.plus)
        ring.click(R.id.showSizes)
        waitFor("the size dialog") { ShadowDialog.getLatestDialog() is SizeDialog }
        return activity to ShadowDialog.getLatestDialog() as SizeDialog
    }

    @Test
    fun sizeChangeMovesRingAndIndicator() {
        val (activity, ring) = startOnRingTab()
        // Position 15 maps to 20.16 mm. Each plus or minus moves one position, so two minuses from
        // 20.57 mm end at position 14 and 19.76 mm.
        ring.findViewById<SeekBar>(R.id.seek).progress = 15
        idleMain()
        assertEquals("20.16\nmm", ring.text(R.id.indicatorView))
        assertEquals(ringSide(activity, 20.16), ring.findViewById<View>(R.id.ring).layoutParams.height)

        ring.click(R.id.plus)
        assertEquals("20.57\nmm", ring.text(R.id.indicatorView))
        assertEquals(ringSide(activity, 20.57), ring.findViewById<View>(R.id.ring).layoutParams.width)

        ring.click(R.id.minus)
        ring.click(R.id.minus)
        assertEquals("19.76\nmm", ring.text(R.id.indicatorView))
        assertEquals(14, ring.findViewById<SeekBar>(R.id.seek).progress)
    }

    @Test
    fun fingerBandFollowsSize() {
        val (activity, _) = startOnRingTab()
        activity.tab(R.id.radioFinger)
        val finger = activity.shown(MeasureFingerFragment::class.java)
        // The finger band's height is the diameter in pixels with no added margin, unlike
        // ringSide.
        assertEquals(mmToPx(activity, 18.13).roundToInt(), finger.findViewById<View>(R.id.finger).layoutParams.height)

        finger.click(R.id.plus)
        assertEquals(mmToPx(activity, 18.54).roundToInt(), finger.findViewById<View>(R.id.finger).layoutParams.height)
        assertEquals("18.54 mm", finger.text(R.id.indicator1))
        assertEquals("18.54 mm", finger.text(R.id.indicator2))
    }

    @Test
    fun showRingSizeShowsRowAndStoresHistory() {
        val dao = App.model.appDatabase.historyDao()
        val (activity, ring) = startOnRingTab()
        // Clears earlier logs so that the reward log line checked below comes from this click.
        ShadowLog.clear()
        ring.click(R.id.plus)
        ring.click(R.id.showSizes)
        waitFor("the size dialog") { ShadowDialog.getLatestDialog() is SizeDialog }

        // The click logs a reward line from RewardAdsTool under the ALog tag.
        assertTrue(ShadowLog.getLogsForTag("ALog").any { it.msg.startsWith("RewardAdsTool show.onReward") })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val values = listOf(R.id.usa, R.id.gb, R.id.bg, R.id.jp, R.id.inch, R.id.mm)
            .map { dialog.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("8.5", "58", "Q½", "17", "0.73", "18.54"), values)

        // Polls the database until the stored row appears.
        waitFor("a history row") { offMain { dao.getAll() }.size == 1 }
        val row = offMain { dao.getAll() }.single()
        assertEquals(History.Type.RING, row.type)
        // The stored row holds the dialog's size: diameter 18.54 and the same UK / Australia value
        // the dialog shows.
        assertEquals(18.54, row.size.diameter, 0.0)
        assertEquals("Q½", row.size.australia)

        dialog.cancel()
        idleMain()
        // After the dialog closes, the history button is visible and opens the history screen.
        assertEquals(View.VISIBLE, ring.findViewById<View>(R.id.history).visibility)
        ring.click(R.id.history)
        activity.shown(HistoryFragment::class.java)
    }

    @Test
    fun copyPutsSizeTextOnClipboard() {
        val (activity, dialog) = openSizeDialog()
        dialog.findViewById<View>(R.id.copy)!!.performClick()
        idleMain()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The inch line holds the unrounded quotient 18.54 / 25.4 as Kotlin prints a Double, not
        // the 0.73 shown in the dialog.
        assertEquals(
            "US / Canada: 8.5\nEurope: 58\nUK / Australia: Q½\nJapan: 17\ninch: ${18.54 / 25.4}\nmm: 18.54",
            clipboard.primaryClip!!.getItemAt(0).text.toString(),
        )
        // The copy button's text changes to Copied after the click.
        assertEquals("Copied", dialog.findViewById<TextView>(R.id.copy)!!.text.toString())
    }

    @Test
    fun shareOffersTablePngThroughProvider() {
        val (activity, dialog) = openSizeDialog()
        dialog.findViewById<View>(R.id.share)!!.performClick()
        idleMain()
        val send = startedChooserStream(activity)
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val bytes = readUri(activity, send.stream())
        // Compares the first eight bytes with the PNG file signature.
        assertArrayEquals(
            byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10),
            bytes.copyOf(8),
        )
    }

    @Test
    fun fingerInstructionShowsOnceByItselfAndOnIcon() {
        val (activity, _) = startOnRingTab()
        // The instructions icon is invisible while the ring tab is shown.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.instructions).visibility)
        activity.tab(R.id.radioFinger)
        activity.shown(MeasureFingerFragment::class.java)
        val first = ShadowDialog.getLatestDialog()
        // The first visit to the finger tab opens the instruction dialog by itself.
        assertTrue(first is InstructionDialog && first.isShowing)
        first.dismiss()

        activity.tab(R.id.radioRing)
        activity.shown(MeasureRingFragment::class.java)
        activity.tab(R.id.radioFinger)
        activity.shown(MeasureFingerFragment::class.java)
        // A later visit opens no new dialog: the latest dialog is still the first one, now
        // dismissed.
        assertSame(first, ShadowDialog.getLatestDialog())
        assertFalse(first.isShowing)

        activity.tab(R.id.instructions)
        val again: Dialog = ShadowDialog.getLatestDialog()
        // Tapping the instructions icon opens a new instruction dialog.
        assertTrue(again is InstructionDialog && again !== first && again.isShowing)
    }
}
