/*
 * Calls the required listener's no-argument onError for every stream error, without recording or
 * inspecting the throwable.
 */
package app.networking.callbacks

import com.lorvarex.viewmodels.hub.HubViewModel
import io.reactivex.functions.Consumer

class HubErrorNotifyConsumer(private val listener: HubViewModel.HubApiListener) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        listener.onError()
    }
}
