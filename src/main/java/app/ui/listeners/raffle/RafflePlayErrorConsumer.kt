/*
 * Rx error consumer for the raffle request that records the received Throwable through the
 * fragment's crashlytics.
 */
package app.ui.listeners.raffle

import com.lorvarex.ui.fragments.dialog.RafflePlayDialogFragment
import io.reactivex.functions.Consumer

class RafflePlayErrorConsumer(private val fragment: RafflePlayDialogFragment): Consumer<Any?> {
    override fun accept(t: Any?) {
        // Any non-Throwable value makes this cast throw.
        val error = t as Throwable

        fragment.crashlytics.recordException(error)
    }
}
