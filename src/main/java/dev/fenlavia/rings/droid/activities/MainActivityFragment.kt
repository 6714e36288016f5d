/*
 * Base for screens hosted by MainActivity: attaching anywhere else throws, getMainActivity casts
 * the host, and onBackPressed defaults to false, leaving back handling to the activity.
 */
package dev.fenlavia.rings.droid.activities

import android.content.Context

import androidx.fragment.app.Fragment

open class MainActivityFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (getActivity() !is MainActivity) {
            throw Exception("This fragment should be a child of MainActivity")
        }
    }

    protected fun getMainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }

    open fun onBackPressed(): Boolean {
        return false
    }
}
