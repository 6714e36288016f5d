/*
 * Returns the single fragment of the reified type among a FragmentManager's fragments. If none
 * match it returns null, and if two or more match it throws.
 */
package dev.fenlavia.rings.uitools

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

inline fun <reified T : Fragment> FragmentManager.getActiveFragment(): T? {
    var root: T? = null
    for (f in this.fragments) {
        if (f is T) {
            if (root != null) {
                throw Exception("Duplicate active fragments: $f and $root")
            }
            root = f
        }
    }
    return root
}
