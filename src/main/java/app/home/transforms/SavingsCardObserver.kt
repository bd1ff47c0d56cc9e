/*
 * Selects the savings image on the card when any savings card in the observed list has the
 * program's activation code; otherwise the card is left as it is.
 */
package app.home.transforms

import androidx.lifecycle.Observer

import com.lorvarex.domain.Program
import com.lorvarex.features.home.domain.TreatmentOverviewCard
import com.lorvarex.struct.savingscards.SavingsCard

/**
 * Selects the savings image if a savings card exists for the program
 */
class SavingsCardObserver(
    private val card: TreatmentOverviewCard,
    private val program: Program)
    : Observer<Any> {

    override fun onChanged(savingsCards: Any) {
        // Unchecked list cast; a value that is not a List throws.
        with((savingsCards as List<SavingsCard>).filter {
            it.activationCode == program.activationCode
        }) {
            if (this.isNotEmpty()) {
                card.selectCardImage(TreatmentOverviewCard.TreatmentImage.SAVINGS.ordinal)
            }
        }
    }
}
