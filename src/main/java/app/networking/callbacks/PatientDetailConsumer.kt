/*
 * Stores a patient-detail response under its activation code and sets hasError when the summary
 * lists any prescriptions. On failure, it clears the stored details and sends the status code to
 * the optional listener.
 */
package app.networking.callbacks

import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.networking.responses.HubPatientDetailResponse
import com.lorvarex.viewmodels.hub.HubViewModel
import io.reactivex.functions.Consumer
import retrofit2.Response

class PatientDetailConsumer(
    private val activationCode: String,
    private val listener: HubViewModel.HubApiListener?
) :
    Consumer<Response<HubPatientDetailResponse>> {

    override fun accept(t: Response<HubPatientDetailResponse>) {
        if (t.isSuccessful && t.body() != null) {
            PartnerProgramManager.getPatientDetails(activationCode).value = t.body()!!
            val body = t.body()!!

            body.patientSummaryDetails.prescriptions?.let {
                // A null or empty prescription list leaves hasError as it was; nothing here resets
                // it to false.
                if (it.isNotEmpty()) {
                    PartnerProgramManager.hasError.value = true
                }
            }
        } else {
            // This clear also runs for a 2xx response with a null body.
            PartnerProgramManager.getPatientDetails(activationCode).value = null
            listener?.onError(t.code())
        }
    }
}
