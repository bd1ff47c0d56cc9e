/*
 * Looks up the ISI link for one program in the emitted savings-card list and publishes it on the
 * target mediator.
 */
package app.home.transforms

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lorvarex.domain.Program
import com.lorvarex.features.home.viewmodels.TreatmentOverviewViewModel
import com.lorvarex.struct.savingscards.SavingsCard

class SavingsCardIsiObserver(
    private val targetLiveData: MediatorLiveData<Any?>,
    private val program: Program
) : Observer<Any> {
    override fun onChanged(value: Any) {
        val savingsCards = value as List<SavingsCard>
        var offset = TreatmentOverviewViewModel.INITIAL_TAB_INDEX

        // Matching is by activation code and takes the first card found. With no match, or an
        // empty list, null is published; for example, cards with codes A and B and a program code
        // of C give null.
        val matchingCard = savingsCards.firstOrNull { it.activationCode == program.activationCode }
        val isiLink = if (matchingCard != null) matchingCard.isiLink else null

        targetLiveData.value = isiLink
    }
}
