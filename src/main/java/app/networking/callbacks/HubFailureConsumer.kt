/*
 * Records each stream error through PartnerProgramManager.crashlytics and then calls the non-null
 * listener's onError, always in that order.
 */
package app.networking.callbacks

import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.viewmodels.hub.HubViewModel
import io.reactivex.functions.Consumer

class HubFailureConsumer(private val listener: HubViewModel.HubApiListener) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        PartnerProgramManager.crashlytics.recordException(t)
        listener.onError()
    }
}
