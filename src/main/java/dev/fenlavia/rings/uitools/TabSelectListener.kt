/*
 * Adapts a lambda to TabLayout.OnTabSelectedListener and calls it only when a tab becomes
 * selected. Unselect and reselect are ignored, so tapping the current tab again does nothing.
 */
package dev.fenlavia.rings.uitools

import com.google.android.material.tabs.TabLayout

class TabSelectListener(val callback: (TabLayout.Tab?) -> Unit): TabLayout.OnTabSelectedListener {
    
    override fun onTabSelected(tab: TabLayout.Tab?) {
        callback(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        
    }
}
