/*
 * Extracts the ISI link from a hub patient-detail response and pushes it to the target mediator.
 */
package app.home.transforms

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lorvarex.features.home.viewmodels.TreatmentOverviewViewModel
import com.lorvarex.networking.responses.HubPatientDetailResponse

class HubIsiLinkObserver(
    private val targetLiveData: MediatorLiveData<Any?>
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val response = value as HubPatientDetailResponse?
        var offset = TreatmentOverviewViewModel.INITIAL_TAB_INDEX

        // Unlike BackgroundColorObserver, a null response or null summary details still emits, so
        // the mediator is set to null instead of keeping a stale link.
        val isiLink = if (response == null) {
            null
        } else {
            val summaryDetails = response.patientSummaryDetails
            if (summaryDetails != null) summaryDetails.isiLink else null
        }

        targetLiveData.value = isiLink
    }
}
