/*
 * Selects the prescription image on the card whenever a non-null patient detail response arrives;
 * the response's contents are not read.
 */
package app.home.transforms

import androidx.lifecycle.Observer

import com.lorvarex.features.home.domain.TreatmentOverviewCard
import com.lorvarex.networking.responses.HubPatientDetailResponse

/**
 * Selects the prescription image once patient details are available
 */
class PrescriptionObserver(
    private val card: TreatmentOverviewCard)
    : Observer<Any?> {

    override fun onChanged(response: Any?) {
        (response as HubPatientDetailResponse?)?.apply {
            card.selectCardImage(TreatmentOverviewCard.TreatmentImage.PRESCRIPTION.ordinal)
        }
    }
}
