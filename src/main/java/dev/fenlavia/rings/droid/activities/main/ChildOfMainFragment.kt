/*
 * Base for fragments nested in MainFragment: attaching under any other parent throws, and the
 * parent is reachable as mainFragment.
 */
package dev.fenlavia.rings.droid.activities.main

import android.content.Context
import androidx.fragment.app.Fragment

open class ChildOfMainFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment !is MainFragment) throw Exception("This fragment should be a child of MainFragment")
    }

    val mainFragment get() = requireParentFragment() as MainFragment

    /**
     * Returns false unless a subclass overrides it.
     */
    open fun onBackPressed() = false
}
