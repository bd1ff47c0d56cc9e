/*
 * Records the throwable through PartnerProgramManager.crashlytics and then calls onError on the
 * optional listener. The recording happens even when the listener is null.
 */
package app.networking.callbacks

import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.viewmodels.hub.HubViewModel
import io.reactivex.functions.Consumer

class HubErrorLoggingConsumer(private val listener: HubViewModel.HubApiListener?) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        PartnerProgramManager.crashlytics.recordException(t)
        listener?.onError()
    }
}
