/*
 * Maps any Retrofit response to the hub listener: a 2xx status calls onComplete, and any other
 * status calls onError with that code. The body is never read.
 */
package app.networking.callbacks

import com.lorvarex.viewmodels.hub.HubViewModel
import io.reactivex.functions.Consumer
import retrofit2.Response

class HubApiCompletionConsumer(private val listener: HubViewModel.HubApiListener) : Consumer<Response<*>> {
    override fun accept(t: Response<*>) {
        if (t.isSuccessful) {
            listener.onComplete()
        } else {
            listener.onError(t.code())
        }
    }
}
