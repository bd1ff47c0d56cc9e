/*
 * Pushes each new tab list into the adapter and then checks the view model for a pending treatment
 * image. If one is set, it moves the view pager without animation to the tab for that image and
 * clears the image. SAVINGS, PRESCRIPTION and INFO each pick their own tab type, and any other
 * image picks STATUS.
 */
package app.home.observers

import android.view.View

import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import com.lorvarex.R
import com.lorvarex.features.home.domain.TreatmentOverviewCard
import com.lorvarex.features.home.ui.adapters.TreatmentOverviewAdapter
import com.lorvarex.features.home.ui.fragments.TreatmentOverviewFragment
import com.lorvarex.features.home.viewmodels.TreatmentOverviewFragmentType
import com.lorvarex.features.home.viewmodels.TreatmentOverviewTab

class TreatmentTabObserver(
    private val adapter: TreatmentOverviewAdapter,
    private val treatmentOverviewFragment: TreatmentOverviewFragment) : Observer<Any> {

    override fun onChanged(tabs: Any) {
        // Unchecked cast: a value that is not a List throws, but the element types are not
        // checked.
        adapter.tabs = tabs as List<TreatmentOverviewTab>
        adapter.notifyDataSetChanged()
        val viewModel = treatmentOverviewFragment.getViewModel()
        // With no pending image or no tabList value the pager is not moved, yet the image is still
        // reset at the end.
        treatmentOverviewFragment.getViewModel().treatmentImage?.let {
            // The search runs over the view model's tabList, not the tabs just received; with no
            // match indexOfFirst gives -1, which is still passed to setCurrentItem.
            viewModel.tabList.value?.indexOfFirst { tab ->
                tab.treatmentOverviewFragmentType == when (it) {

                    // Open the savings fragment
                    TreatmentOverviewCard.TreatmentImage.SAVINGS ->
                        TreatmentOverviewFragmentType.SAVINGS

                    // Open the prescriptions fragment
                    TreatmentOverviewCard.TreatmentImage.PRESCRIPTION ->
                        TreatmentOverviewFragmentType.PRESCRIPTIONS

                    // Open the info fragment
                    TreatmentOverviewCard.TreatmentImage.INFO ->
                        TreatmentOverviewFragmentType.INFO

                    else ->
                        TreatmentOverviewFragmentType.STATUS
                }
            }
        }?.let { index ->

            // Tell the fragment which tab to display
            (treatmentOverviewFragment.view?.findViewById<View>(R.id.tabViewPager) as ViewPager2)
                .setCurrentItem(index, false)
        }

        // Reset the image state
        treatmentOverviewFragment.getViewModel().treatmentImage = null
    }
}
