/*
 * Checks the measure screen's limits and layout rules through the shared helpers in MeasureTest.
 * The size stays inside its table at both ends, the indicator text follows the stored unit and
 * measure type, and the articles row collapses on short screens.
 */
package dev.fenlavia.rings.measure

import android.view.View
import android.view.View.MeasureSpec
import android.widget.SeekBar
import dev.fenlavia.rings.App
import dev.fenlavia.rings.R
import dev.fenlavia.rings.droid.activities.main.measure.finger.MeasureFingerFragment
import dev.fenlavia.rings.idleMain
import dev.fenlavia.rings.model.entities.MeasureType
import dev.fenlavia.rings.model.entities.MeasureUnit
import dev.fenlavia.rings.uitools.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeasureRulesTest {

    @Test
    fun sizeStaysWithinTable() {
        val (_, ring) = startOnRingTab()
        val seek = ring.findViewById<SeekBar>(R.id.seek)
        // Setting 99 lands at the highest position, 20, and plus does nothing there; 22.20 mm is
        // the largest size.
        seek.progress = 99
        idleMain()
        assertEquals(20, seek.progress)
        ring.click(R.id.plus)
        assertEquals(20, seek.progress)
        assertEquals("22.20\nmm", ring.text(R.id.indicatorView))

        seek.progress = 0
        idleMain()
        // At position 0, minus keeps the smallest size, 14.07 mm.
        ring.click(R.id.minus)
        assertEquals(0, seek.progress)
        assertEquals("14.07\nmm", ring.text(R.id.indicatorView))
    }

    @Test
    fun indicatorFollowsUnitAndType() {
        val storage = App.model.miscStorage
        // The unit is stored before the app starts, so the first indicator already reads in
        // inches: 18.13 / 25.4 ≈ 0.714.
        storage.measureUnit = MeasureUnit.Inch
        val (activity, ring) = startOnRingTab()
        assertEquals("0.714\ninch", ring.text(R.id.indicatorView))

        val expected = mapOf(
            (MeasureType.Circumference to MeasureUnit.Millimeter) to "56.96\nmm",
            (MeasureType.Circumference to MeasureUnit.Inch) to "2.242\ninch",
            (MeasureType.Diameter to MeasureUnit.Millimeter) to "18.13\nmm",
        )
        // Plus then minus returns to the same size and makes the indicator redraw with the new
        // settings. Circumference is 18.13 × π ≈ 56.96 mm, which is ≈ 2.242 inch. The last entry
        // restores diameter in millimetres.
        for ((setting, text) in expected) {
            storage.measureType = setting.first
            storage.measureUnit = setting.second
            ring.click(R.id.plus)
            ring.click(R.id.minus)
            assertEquals(text, ring.text(R.id.indicatorView))
        }

        storage.measureUnit = MeasureUnit.Inch
        activity.tab(R.id.radioFinger)
        // The finger tab shows the same value on one line, with a space before the unit.
        assertEquals("0.714 inch", activity.shown(MeasureFingerFragment::class.java).text(R.id.indicator1))
    }

    @Test
    fun articlesRowFoldsAwayWhenTheScreenGetsShorter() {
        val (activity, _) = startOnRingTab()
        val articles = activity.findViewById<View>(R.id.layoutArticles)
        val layout = articles.parent as View
        // At 600 dp tall the articles row gets 100 dp; at 400 dp its height drops to 0.
        for ((heightDp, articlesHeight) in listOf(600 to 100.dp, 400 to 0)) {
            layout.measure(MeasureSpec.makeMeasureSpec(layout.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightDp.dp, MeasureSpec.EXACTLY))
            layout.layout(0, 0, layout.width, heightDp.dp)
            assertEquals(articlesHeight, articles.height)
        }
    }
}
