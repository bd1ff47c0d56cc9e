/*
 * On a 2xx response, sets hasGrantedConsentInApp to true and then calls onComplete. Any other
 * status sends its code to onError and leaves the flag unchanged.
 */
package app.networking.callbacks

import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.viewmodels.hub.HubViewModel
import io.reactivex.functions.Consumer
import retrofit2.Response

class HubApiResponseConsumer(private val listener: HubViewModel.HubApiListener) : Consumer<Response<*>> {
    override fun accept(t: Response<*>) {
        if (t.isSuccessful) {
            // This is set before onComplete, so the listener already sees the granted state.
            PartnerProgramManager.hasGrantedConsentInApp.value = true
            listener.onComplete()
        } else {
            listener.onError(t.code())
        }
    }
}
