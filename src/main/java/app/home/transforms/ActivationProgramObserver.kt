/*
 * Chooses where the ISI link for an emitted Program comes from. Copay-only programs read it from
 * the shared savings-card list, while hub programs and all others read it from that program's
 * patient details. Either way, the chosen LiveData is attached to the target mediator, and its
 * observer writes the link there.
 */
package app.home.transforms

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lorvarex.domain.Program
import com.lorvarex.features.home.viewmodels.TreatmentOverviewViewModel
import com.lorvarex.managers.PartnerProgramManager

class ActivationProgramObserver(
    private val targetLiveData: MediatorLiveData<Any?>
) : Observer<Any> {
    override fun onChanged(value: Any) {
        val program = value as Program
        var offset = TreatmentOverviewViewModel.INITIAL_TAB_INDEX

        // A program that is both copay and hub takes the else branch, so hub patient details win
        // over savings cards.
        if (program.isCopay && !program.isHub) {
            targetLiveData.removeSource(PartnerProgramManager.savingsCards)
            targetLiveData.addSource(
                PartnerProgramManager.savingsCards,
                SavingsCardIsiObserver(targetLiveData, program)
            )
        } else {
            // Removing before adding keeps MediatorLiveData from throwing on a source re-added
            // with a new observer. getPatientDetails is called twice, so the old source is
            // detached only if both calls return the same LiveData.
            targetLiveData.removeSource(PartnerProgramManager.getPatientDetails(program.activationCode))
            targetLiveData.addSource(
                PartnerProgramManager.getPatientDetails(program.activationCode),
                HubIsiLinkObserver(targetLiveData)
            )
        }
    }
}
