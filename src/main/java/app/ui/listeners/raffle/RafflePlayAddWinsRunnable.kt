/*
 * Adds the raffle dialog's fetched wins to the current user; the tap listener runs it through
 * MangoORM.transact once wins is non-null.
 */
package app.ui.listeners.raffle

import com.lorvarex.domain.MangoORM
import com.lorvarex.ui.fragments.dialog.RafflePlayDialogFragment

class RafflePlayAddWinsRunnable(private val fragment: RafflePlayDialogFragment) : Runnable {
    override fun run() {
        MangoORM.getUser().addWins(fragment.wins!!)
    }
}
