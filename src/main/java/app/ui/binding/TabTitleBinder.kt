/*
 * Tab configuration strategy that labels each tab from tabTitles by position; a tab past the
 * list's end keeps its current text.
 */
package app.ui.binding

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabTitleBinder(val tabTitles: List<String>) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (position < tabTitles.size) {
            tab.setText(tabTitles[position])
        }
    }
}
