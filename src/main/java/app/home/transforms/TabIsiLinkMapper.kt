/*
 * Maps a list of treatment overview tabs to a list of ISI links, one per tab and in the same
 * order, using each tab's fragment type.
 */
package app.home.transforms

import androidx.arch.core.util.Function
import com.lorvarex.features.home.viewmodels.TreatmentOverviewTab
import com.lorvarex.features.home.viewmodels.TreatmentOverviewViewModel

object TabIsiLinkMapper : Function<Any, Any> {
    override fun apply(input: Any): Any {
        val tabs = (input as List<TreatmentOverviewTab>)
        var offset = TreatmentOverviewViewModel.INITIAL_TAB_INDEX
        return tabs.map { tab -> tab.treatmentOverviewFragmentType.isiLink }
    }
}
