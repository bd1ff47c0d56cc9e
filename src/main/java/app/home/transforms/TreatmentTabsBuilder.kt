/*
 * Builds the treatment overview tab list for each emitted Program and publishes it on the tabs
 * mediator. Hub tabs come first, then the copay tab when the program is copay, then charts, info
 * and alerts for every program. When the savings cards have not loaded yet, the copay tab is left
 * out and CopayTabInserter is attached to insert it into this same list once the cards emit.
 */
package app.home.transforms

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lorvarex.domain.Program
import com.lorvarex.features.home.viewmodels.TreatmentOverviewTab
import com.lorvarex.features.home.viewmodels.TreatmentOverviewViewModel
import kotlin.jvm.internal.Ref

class TreatmentTabsBuilder(
    private val viewModel: TreatmentOverviewViewModel,
    private val tabsLiveData: MediatorLiveData<Any?>
) : Observer<Any> {
    override fun onChanged(value: Any) {
        val program = value as Program
        var offset = TreatmentOverviewViewModel.INITIAL_TAB_INDEX
        val tabs = arrayListOf<TreatmentOverviewTab>()

        if (program.isHub) {
            tabs.add(viewModel.statusTab)
            tabs.add(viewModel.prescriptionTab)
        }

        if (program.isCopay) {
            // A fresh flag for each emission keeps an inserter from an earlier build from
            // affecting this list. The flag is shared with the inserter so that it inserts only
            // once.
            val copayTabAdded = Ref.BooleanRef()
            val savingsCards = viewModel.savingsCards.value as Collection<*>?
            
            if (savingsCards == null || savingsCards.isEmpty()) {
                // Wait for savings cards to load
                tabsLiveData.removeSource(viewModel.savingsCards)
                // The inserter holds this tabs list, so the list published below can grow later.
                // For a program that is both hub and copay, the list starts as status,
                // prescription, charts, info, alerts.
                tabsLiveData.addSource(viewModel.savingsCards, CopayTabInserter(program, copayTabAdded, tabs, viewModel, tabsLiveData))
            } else {
                // Add copay tab immediately
                tabs.add(viewModel.copayTab)
                copayTabAdded.element = true
            }
        }

        // Always add these tabs
        tabs.add(viewModel.chartsTab)
        tabs.add(viewModel.infoTab)
        tabs.add(viewModel.alertsTab)

        // In the waiting case, this is published before the copay tab arrives.
        tabsLiveData.value = tabs
    }
}
