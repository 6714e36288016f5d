/*
 * Base for fragments that must sit inside a MeasureFragment: attaching elsewhere throws, so the
 * cast in measureFragment can assume its parent's type.
 */
package dev.fenlavia.rings.droid.activities.main.measure

import android.content.Context

import androidx.fragment.app.Fragment

open class ChildOfMeasureFragment: Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (parentFragment !is MeasureFragment)
            throw Exception("This fragment should be a child of MeasureFragment")
    }

    val measureFragment get() = requireParentFragment() as MeasureFragment
}
