package app.home.callbacks

import com.lorvarex.features.home.ui.activities.HomeActivity
import io.reactivex.functions.Consumer

/**
 * Consuming the error here keeps RxJava from passing it to its global error handler.
 */
class LogRemoteAlertError(private val activity: HomeActivity) : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        // The message is built but not written anywhere.
        throwable?.message?.let { "getRemoteAlert: $it" }
    }
}
