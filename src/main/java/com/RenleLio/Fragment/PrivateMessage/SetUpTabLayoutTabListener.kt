/*
 * Listens for TabLayout tab changes; selecting a tab reads its position, while reselecting or
 * unselecting does nothing.
 */
package com.RenleLio.Fragment.PrivateMessage

import com.google.android.material.tabs.TabLayout

class SetUpTabLayoutTabListener() : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab positions are zero-based, so the first tab gives 0.
        var selectedTabPosition= tab.position
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

}
