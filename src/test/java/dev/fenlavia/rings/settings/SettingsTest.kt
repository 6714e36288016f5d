/*
 * Robolectric tests of the settings screen, reached from the measure screen's toolbar menu. They
 * cover choosing the unit and the measure type in list dialogs, the three link rows, and the alert
 * shown when no app can open a link. Each test starts on the ring tab, runs the settings menu
 * action and idles the main looper so the settings fragment exists before its view is read. choose
 * taps a row and then clicks an item in the latest AlertDialog's list, so it relies on the row
 * having opened exactly that dialog.
 */
package dev.fenlavia.rings.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import dev.fenlavia.rings.App
import dev.fenlavia.rings.R
import dev.fenlavia.rings.droid.activities.MainActivity
import dev.fenlavia.rings.droid.activities.main.measure.MeasureFragment
import dev.fenlavia.rings.droid.activities.main.measure.ring.MeasureRingFragment
import dev.fenlavia.rings.droid.activities.main.settings.SettingsFragment
import dev.fenlavia.rings.find
import dev.fenlavia.rings.idleMain
import dev.fenlavia.rings.measure.click
import dev.fenlavia.rings.measure.shown
import dev.fenlavia.rings.measure.startOnRingTab
import dev.fenlavia.rings.measure.text
import dev.fenlavia.rings.model.entities.MeasureType
import dev.fenlavia.rings.model.entities.MeasureUnit
import dev.fenlavia.rings.shownTexts
import dev.fenlavia.rings.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Set at the start of each test; calling the helpers before that assignment throws.
     */
    private lateinit var activity: MainActivity

    private fun ringTab() = activity.shown(MeasureRingFragment::class.java)

    private fun openSettings(): View {
        activity.supportFragmentManager.find(MeasureFragment::class.java)!!.requireView()
            .findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.settings, 0)
        idleMain()
        return activity.supportFragmentManager.find(SettingsFragment::class.java)!!.requireView()
    }

    private fun choose(row: View, index: Int) {
        row.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The position and the id are both given as index; idling afterwards lets the choice be
        // stored and the row redrawn.
        dialog.listView.performItemClick(null, index, index.toLong())
        idleMain()
    }

    @Test
    fun chosenUnitAndTypeAreStoredAndShownByTheRingIndicator() {
        activity = startOnRingTab().first
        val settings = openSettings()
        val unit = settings.findViewById<View>(R.id.itemMeasureUnit)
        val type = settings.findViewById<View>(R.id.itemMeasureType)
        assertEquals(listOf("Units", "Millimeters"), shownTexts(unit))
        assertEquals(listOf("Measure", "Diameter"), shownTexts(type))

        // Index 1 is the second item in each list, read back below as Inches and Circumference.
        choose(unit, 1)
        choose(type, 1)
        assertEquals(MeasureUnit.Inch, App.model.miscStorage.measureUnit)
        assertEquals(MeasureType.Circumference, App.model.miscStorage.measureType)
        assertEquals(listOf("Units", "Inches"), shownTexts(unit))
        assertEquals(listOf("Measure", "Circumference"), shownTexts(type))

        val toolbar = settings.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        waitFor("the measure screen") { activity.supportFragmentManager.find(SettingsFragment::class.java) == null }
        ringTab().click(R.id.plus)
        // The indicator shows the value and the unit on two lines, so both stored settings must
        // have reached the ring tab.
        assertEquals("2.293\ninch", ringTab().text(R.id.indicatorView))
    }

    @Test
    fun linkRowsOpenABrowserChooserForTheirUrls() {
        activity = startOnRingTab().first
        val settings = openSettings()
        mapOf(
            R.id.itemContactUs to "https://company.example/contact-us",
            R.id.itemTermOfUse to "https://company.example/terms",
            R.id.itemPrivacyPolicy to "https://company.example/privacy",
        ).forEach { (row, url) ->
            settings.findViewById<View>(row).performClick()
            // nextStartedActivity removes each recorded start as it returns it, so each pass of
            // the loop checks the chooser from its own row.
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals(Uri.parse(url), view.data)
        }
    }

    @Test
    fun linkWithoutABrowserShowsTheAlert() {
        activity = startOnRingTab().first
        val settings = openSettings()
        // With checkActivities(true), Robolectric makes startActivity throw
        // ActivityNotFoundException when no activity resolves the intent, instead of accepting any
        // intent.
        shadowOf(activity.application).checkActivities(true)
        settings.findViewById<View>(R.id.itemTermOfUse).performClick()
        idleMain()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            "No app can open https://company.example/terms",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString(),
        )
        // The failed start leaves no recorded activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
