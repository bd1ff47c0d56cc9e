/*
 * Records the throwable through PartnerProgramManager.crashlytics, then calls onError if a
 * listener was given. With a null listener, only the recording happens.
 */
package app.networking.callbacks

import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.viewmodels.hub.HubViewModel
import io.reactivex.functions.Consumer

class HubNullableErrorConsumer(private val listener: HubViewModel.HubApiListener?) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        PartnerProgramManager.crashlytics.recordException(t)
        listener?.onError()
    }
}
