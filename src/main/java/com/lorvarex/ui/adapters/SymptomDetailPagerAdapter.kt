/*
 * Feeds a two-page pager for one symptom tracker: position 0 builds a chart fragment and any other
 * position a log fragment, each given the same tracker.
 */
package com.lorvarex.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.lorvarex.R
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.RecordedDetailLogFragment
import com.lorvarex.ui.fragments.symptoms.SymptomDetailChartFragment
import com.lorvarex.util.StringUtil

class SymptomDetailPagerAdapter(
        var symptomTracker: SymptomTracker,
        fragmentManager: FragmentManager
)
    : FragmentStatePagerAdapter(fragmentManager) {
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0   -> StringUtil.getString(R.string.fragment_title_chart)
            else -> StringUtil.getString(R.string.fragment_title_log)
        }
    }

    override fun getItem(position: Int): Fragment {
        when (position) {
            0   -> {
                // Logged when the pager builds this page, not on every tab switch; a page restored
                // from saved state skips getItem.
                Event.log(Event.SymptomTrackerScreenChartsTapped)
                val fragment = SymptomDetailChartFragment()
                fragment.selectedSymptomTracker = symptomTracker
                return fragment
            }
            else -> {
                Event.log(Event.SymptomTrackerScreenLogsTapped)
                val fragment = RecordedDetailLogFragment()
                fragment.recorded = symptomTracker
                return fragment
            }
        }
    }

    /**
     * Fixed at two, matching the chart and log branches of getItem and getPageTitle.
     */
    override fun getCount(): Int {
        return 2
    }

    /**
     * Marks every page stale on notifyDataSetChanged, so both fragments are rebuilt and receive
     * the current symptomTracker.
     */
    override fun getItemPosition(obj: Any): Int {
        return androidx.viewpager.widget.PagerAdapter.POSITION_NONE
    }
}
