/*
 * Robolectric tests of the app's start path and of LiveDataAsyncTask delivering a null result. The
 * first starts MainActivity through startApp, checks that the splash fragment is gone, waits for
 * the measure tab's indicator to show a size, and compares the ring view's width with that size
 * turned into pixels. The second runs a background callback that returns null and waits until a
 * LiveData seeded with a non-null value becomes null.
 */
package dev.fenlavia.rings

import android.util.TypedValue
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import dev.fenlavia.rings.droid.activities._tools.async_task.LiveDataAsyncTask
import dev.fenlavia.rings.droid.activities.main.measure.ring.MeasureRingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun splashHandsOverToMeasureTabAndBackLeaves() {
        val activity = startApp().get()
        assertNull(activity.supportFragmentManager.findFragmentByTag("SplashFragment"))
        val root = activity.supportFragmentManager.find(MeasureRingFragment::class.java)!!.requireView()
        val indicator = root.findViewById<TextView>(R.id.indicatorView)
        waitFor("a size") { indicator.text.isNotEmpty() }

        assertEquals("18.13\nmm", indicator.text.toString())
        val metrics = activity.resources.displayMetrics
        // Expected width is 18.13 mm in pixels plus 4 dp rounded to whole pixels; e.g. at 160
        // pixels per inch and density 1, 114.2 + 4 = 118.2, which rounds to 118.
        val side = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 18.13f, metrics) +
                (4 * metrics.density).roundToInt()).roundToInt()
        assertEquals(side, root.findViewById<android.view.View>(R.id.ring).layoutParams.width)

        // Back from the measure tab finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLoadThatSucceedsWithNullDeliversNull() {
        // Seeded with a non-null value, so the wait below passes only once the task has posted its
        // null.
        val result = MutableLiveData<String?>("before")
        LiveDataAsyncTask<Unit, String?>(CoroutineScope(Dispatchers.Main))
            .setNonSuspendBackgroundCallback { _: Unit -> null }
            .setResultData(result)
            .execute(Unit)
        // A task that dropped null results would leave "before" in place and time out here.
        waitFor("the null result", 5000) { result.value == null }
    }
}
