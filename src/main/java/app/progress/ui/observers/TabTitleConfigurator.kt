/*
 * Sets each tab's text from TAB_TITLES at the tab's position; a position with no entry there
 * throws.
 */
package app.progress.ui.observers

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lorvarex.features.progress.ui.fragments.TAB_TITLES

object TabTitleConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(TAB_TITLES[position])
    }
}
