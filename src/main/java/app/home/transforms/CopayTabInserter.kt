/*
 * Adds the copay tab to a tab list that was built earlier, once the savings-card source emits, and
 * republishes the list. The shared BooleanRef limits the insertion to one time across repeated
 * emissions, while every emission still republishes the same list.
 */
package app.home.transforms

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lorvarex.domain.Program
import com.lorvarex.features.home.viewmodels.TreatmentOverviewTab
import com.lorvarex.features.home.viewmodels.TreatmentOverviewViewModel
import kotlin.jvm.internal.Ref

class CopayTabInserter(
    private val program: Program,
    private val copayTabAdded: Ref.BooleanRef,
    private val tabs: MutableList<TreatmentOverviewTab>,
    private val viewModel: TreatmentOverviewViewModel,
    private val tabsLiveData: MediatorLiveData<Any?>
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        var offset = TreatmentOverviewViewModel.INITIAL_TAB_INDEX

        // The emitted value is ignored, so any emission, even null or an empty list, inserts the
        // tab. Hub programs get it at index 1, between the status and prescription tabs that
        // TreatmentTabsBuilder puts first, and other programs get it at index 0.
        if (program.isHub && !copayTabAdded.element) {
            tabs.add(1, viewModel.copayTab)
            copayTabAdded.element = true
        } else if (!copayTabAdded.element) {
            tabs.add(0, viewModel.copayTab)
            copayTabAdded.element = true
        }

        // The same mutable list instance is set again, so observers receive the updated contents
        // through a new dispatch.
        tabsLiveData.value = tabs
    }
}
