/*
 * On any error from the raffle summary stream, the dialog shows its empty state. The error itself
 * is ignored.
 */
package app.ui.listeners.raffle

import com.lorvarex.ui.fragments.dialog.RaffleSummaryDialogFragment
import io.reactivex.functions.Consumer

class RaffleErrorConsumer(private val dialogFragment: RaffleSummaryDialogFragment) : Consumer<Throwable> {
    override fun accept(e: Throwable?) = dialogFragment.showEmptyState()
}
