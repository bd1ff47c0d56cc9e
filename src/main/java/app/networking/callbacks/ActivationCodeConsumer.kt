/*
 * Handles an activation-code lookup: a successful response with a body publishes its partner
 * program and demo config to PartnerProgramManager, and anything else sends the HTTP status code
 * to the optional listener.
 */
package app.networking.callbacks

import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.networking.responses.ActivationCodeResponse
import com.lorvarex.viewmodels.hub.HubViewModel
import io.reactivex.functions.Consumer
import retrofit2.Response

class ActivationCodeConsumer(private val activationCode: String,
                             private val listener: HubViewModel.HubApiListener?) :
        Consumer<Response<ActivationCodeResponse>> {

    override fun accept(t: Response<ActivationCodeResponse>) {
        if (t.isSuccessful && t.body() != null) {
            PartnerProgramManager.getProgramDetails(activationCode).value = t.body()!!.partnerProgram
            // A program with no demo config sets this value to null.
            PartnerProgramManager.demoConfig.value = t.body()?.partnerProgram?.demoConfig
        } else {
            // A 2xx response with a null body also reaches this branch, so the listener can
            // receive a success code here.
            listener?.onError(t.code())
        }
    }
}
