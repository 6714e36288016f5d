package dev.fenlavia.rings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dev.fenlavia.rings.droid.activities.MainActivity
import dev.fenlavia.rings.droid.activities.main.MainFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs what is posted to the main thread, including the ad stand-ins' callbacks. */
fun idleMain() {
    shadowOf(Looper.getMainLooper()).idle()
}

/** Lets background work (Dispatchers.IO) and the main thread run until the condition holds. */
fun waitFor(what: String, timeoutMs: Long = 20000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idleMain()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** Starts MainActivity as the launcher does and waits until the splash hands over. */
fun startApp(): ActivityController<MainActivity> {
    // Android creates the manifest's content providers when the process starts; Robolectric only
    // when they are first asked for. lifecycle-process's one starts ProcessLifecycleOwner.
    RuntimeEnvironment.getApplication().contentResolver
        .acquireContentProviderClient("example.ringsizer.lifecycle-process")!!.close()
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    waitFor("the main screen") { mainFragment(controller.get()) != null }
    return controller
}

fun mainFragment(activity: MainActivity): MainFragment? =
    activity.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment?

/** The fragment of the given class shown anywhere under this manager, or null. */
fun <T : Fragment> FragmentManager.find(type: Class<T>): T? {
    for (fragment in fragments) {
        if (type.isInstance(fragment) && fragment.isAdded) return type.cast(fragment)
        fragment.childFragmentManager.find(type)?.let { return it }
    }
    return null
}

/** Texts of the shown TextViews under the view, in layout order. */
fun shownTexts(view: View): List<String> {
    if (view.visibility != View.VISIBLE) return emptyList()
    val texts = ArrayList<String>()
    if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) texts.addAll(shownTexts(view.getChildAt(i)))
    }
    return texts
}
