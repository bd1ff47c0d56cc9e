/*
 * Handles the winner button: closes the raffle dialog, logs the tap, then either shows a no-gift
 * toast or opens the gift list for the user's first unclaimed win.
 */
package app.ui.listeners.raffle

import android.view.View
import android.widget.Toast
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.GiftListFragment
import com.lorvarex.ui.fragments.dialog.RafflePlayDialogFragment

class RafflePlayClaimClickListener(private val fragment: RafflePlayDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dismiss()
        Event.log(Event.PlayRaffleUserWonTapped)
        // No unclaimed wins means there is nothing to open, so the user only gets the toast.
        if (MangoORM.getUser().unclaimedWins.isEmpty()) {
            Toast.makeText(MangoApp.instance, R.string.congrats_no_gift, Toast.LENGTH_SHORT).show()
        } else {
            // If baseActivity is null the dialog is already dismissed and nothing is presented.
            fragment.baseActivity?.presentFragment(GiftListFragment.newInstance(MangoORM.getUser().unclaimedWins.first()))
        }
    }
}
