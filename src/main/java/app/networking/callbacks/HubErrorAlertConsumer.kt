/*
 * Sends any stream error to the optional listener's no-argument onError and drops the throwable.
 * With a null listener it does nothing.
 */
package app.networking.callbacks

import com.lorvarex.viewmodels.hub.HubViewModel
import io.reactivex.functions.Consumer

class HubErrorAlertConsumer(private val listener: HubViewModel.HubApiListener?) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        listener?.onError()
    }
}
