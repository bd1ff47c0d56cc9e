/*
 * Builds one ViewPager2 page per tab, choosing an alerts fragment for ALERTS tabs and a card list
 * fragment for all others, and passes the tab, plus the program for alerts pages, as serialized
 * arguments.
 */
package com.lorvarex.features.home.ui.adapters

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.lorvarex.domain.Program
import com.lorvarex.features.home.domain.CardTemplate
import com.lorvarex.features.home.ui.fragments.TreatmentOverviewCardListFragment
import com.lorvarex.features.home.viewmodels.TreatmentOverviewFragmentType
import com.lorvarex.features.home.viewmodels.TreatmentOverviewTab
import com.lorvarex.ui.adapters.BaseAdapter
import com.lorvarex.ui.fragments.meds.MedDetailAlertsFragment

/**
 * Fragment adapter
 *
 */
class TreatmentOverviewAdapter(
    fragment: Fragment,
    val program: Program,
    val onItemCallbackListener: BaseAdapter.OnItemCallbackListener<CardTemplate>
): FragmentStateAdapter(fragment) {

    /**
     * Starts empty, so the pager has no pages until a tab list is assigned.
     */
    var tabs: List<TreatmentOverviewTab> = emptyList()

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        val fragment: Fragment = if (tabs[position].treatmentOverviewFragmentType == TreatmentOverviewFragmentType.ALERTS) {
            bundle.putSerializable("program", program)
            MedDetailAlertsFragment()
        } else {
            TreatmentOverviewCardListFragment()
        }
        // Every page gets its tab whichever fragment was chosen; for tabs [other, ALERTS], page 0
        // holds only the tab and page 1 also holds program.
        bundle.putSerializable("treatment_overview_tab", tabs[position])
        fragment.arguments = bundle
        return fragment
    }
}
