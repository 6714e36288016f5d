/*
 * Robolectric tests for the offline measuring tab, which previews, prints and shares a printable
 * ring-size sheet. A shadow replaces PrintManager.print so each print request is kept in a static
 * list instead of reaching a print service. The tests then drive the captured PrintDocumentAdapter
 * by hand through onStart, onLayout, onWrite and onFinish, in the framework's order, and compare
 * the written bytes with the PDF in src/main/assets. Sharing is checked through the chooser the
 * tab starts and the bytes read back from the content URI that chooser carries.
 */
package dev.fenlavia.rings.measure

import android.content.ComponentName
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.widget.ImageView
import dev.fenlavia.rings.App
import dev.fenlavia.rings.R
import dev.fenlavia.rings.droid.activities.MainActivity
import dev.fenlavia.rings.droid.activities.main.measure.offline.MeasureOfflineFragment
import dev.fenlavia.rings.droid.providers.RingsFileProvider
import dev.fenlavia.rings.model.entities.MeasureUnit
import dev.fenlavia.rings.model.utilities.Printer
import dev.fenlavia.rings.model.utilities.PrintService
import dev.fenlavia.rings.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.io.FileNotFoundException

/** Robolectric has no print service: this records what the app hands to PrintManager. */
@Implements(PrintManager::class)
class RecordingPrintManager {
    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        jobs.add(Triple(name, adapter, attributes))
        return null
    }

    companion object {
        /**
         * Kept in the companion object so tests can read it without a handle on the shadow
         * instance; being static, it can outlive a single test.
         */
        val jobs = ArrayList<Triple<String, PrintDocumentAdapter, PrintAttributes?>>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingPrintManager::class])
class OfflineTest {

    /**
     * Empties the shared recording so that single() in each test sees only that test's print call.
     */
    @Before
    fun clearJobs() = RecordingPrintManager.jobs.clear()

    /**
     * A relative path, resolved against the working directory of the test run, so the expected
     * bytes come straight from the source tree.
     */
    private fun asset(name: String) = File("src/main/assets/$name").readBytes()

    private fun openOfflineTab(): Pair<MainActivity, View> {
        val (activity, _) = startOnRingTab()
        activity.tab(R.id.radioOffline)
        return activity to activity.shown(MeasureOfflineFragment::class.java)
    }

    /**
     * Robolectric's drawable shadow records the resource id the drawable was created from, which
     * tells whether the mm or the inch sheet is previewed.
     */
    private fun previewRes(offline: View) =
        shadowOf(offline.findViewById<ImageView>(R.id.imagePreview).drawable).createdFromResId

    private fun sharedBytes(activity: MainActivity, offline: View, expectedUri: android.net.Uri): ByteArray {
        val button = offline.findViewById<View>(R.id.share)
        offline.click(R.id.share)
        // Checked right after the click and before any wait, so the progress view must already be
        // showing while the share is still being prepared.
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.progress).visibility)
        waitFor("the chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val send = startedChooserStream(activity)
        assertEquals(expectedUri, send.stream())
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.button).visibility)
        return readUri(activity, send.stream())
    }

    @Test
    fun offlineTabShowsMillimetrePreview() {
        val (_, offline) = openOfflineTab()
        assertEquals(R.drawable.printable_ring_sizer_mm, previewRes(offline))
    }

    @Test
    fun printWritesAssetPdfToPrintJob() {
        val (activity, offline) = openOfflineTab()
        offline.click(R.id.print)
        // single() fails if print was called zero times or more than once.
        val (name, adapter, attributes) = RecordingPrintManager.jobs.single()
        assertEquals("Ring Sizes Table", name)
        // The shadow's signature allows null attributes, so !! fails the test if the app passed
        // none.
        assertEquals(PrintAttributes.MediaSize.ISO_A4.asLandscape(), attributes!!.mediaSize)

        // onStart must start PrintService; nextStartedService takes the next service start
        // recorded on the application shadow.
        adapter.onStart()
        assertEquals(
            ComponentName(activity, PrintService::class.java),
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.component,
        )
        var info: PrintDocumentInfo? = null
        // Null old attributes stand for a first layout. The callback only records the info, so a
        // failed or cancelled layout leaves info null and the !! below fails.
        adapter.onLayout(null, attributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(i: PrintDocumentInfo, changed: Boolean) { info = i }
        }, null)
        assertEquals(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT, info!!.contentType)

        // A real file in the cache directory is the write destination, so its bytes can be
        // compared afterwards.
        val file = File(activity.cacheDir, "job.pdf")
        val destination = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY)
        var written: List<PageRange>? = null
        // Only page 0 is requested, yet the adapter is expected to report ALL_PAGES and to copy
        // the whole asset.
        adapter.onWrite(arrayOf(PageRange(0, 0)), destination, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
            override fun onWriteFinished(pages: Array<out PageRange>) { written = pages.toList() }
            override fun onWriteFailed(error: CharSequence?) = throw AssertionError(error)
        })
        // The write may finish after onWrite returns, so the test waits for the callback before
        // checking the file.
        waitFor("the PDF written") { written != null }
        assertEquals(listOf(PageRange.ALL_PAGES), written)
        assertArrayEquals(asset("printable_ring_sizer_mm.pdf"), file.readBytes())

        // onFinish must stop the same PrintService that onStart started.
        adapter.onFinish()
        assertEquals(
            ComponentName(activity, PrintService::class.java),
            shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService.component,
        )
    }

    @Test
    fun shareOffersPdfThroughProvider() {
        val (activity, offline) = openOfflineTab()
        val url = RingsFileProvider.printableRingsSizerMmUrl
        // Before sharing, the provider cannot open this URI, so the file behind it exists only
        // once the share step has prepared it.
        assertThrows(FileNotFoundException::class.java) { activity.contentResolver.openFileDescriptor(url, "r") }
        val bytes = sharedBytes(activity, offline, url)
        assertArrayEquals(asset("printable_ring_sizer_mm.pdf"), bytes)
        assertEquals("application/pdf", activity.contentResolver.getType(url))
    }

    @Test
    fun inchUnitChoosesInchSheet() {
        // The unit is stored before the tab opens, so the fragment already reads Inch when it is
        // first created.
        App.model.miscStorage.measureUnit = MeasureUnit.Inch
        val (activity, offline) = openOfflineTab()
        assertEquals(R.drawable.printable_ring_sizer_inch, previewRes(offline))

        offline.click(R.id.print)
        // The cast also fails the test unless the adapter is Printer.SizesDocumentAdapter.
        val adapter = RecordingPrintManager.jobs.single().second as Printer.SizesDocumentAdapter
        assertEquals("printable_ring_sizer_inch.pdf", adapter.assetFileName)

        val bytes = sharedBytes(activity, offline, RingsFileProvider.printableRingsSizerInchUrl)
        assertArrayEquals(asset("printable_ring_sizer_inch.pdf"), bytes)
    }
}
