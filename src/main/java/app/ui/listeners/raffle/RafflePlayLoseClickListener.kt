/*
 * Handles the losing button: closes the raffle dialog, logs the tap and opens the raffle summary
 * dialog.
 */
package app.ui.listeners.raffle

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.dialog.RafflePlayDialogFragment
import com.lorvarex.ui.fragments.dialog.RaffleSummaryDialogFragment

class RafflePlayLoseClickListener(private val fragment: RafflePlayDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dismiss()
        Event.log(Event.PlayRaffleUserLostTapped)
        RaffleSummaryDialogFragment().let {
            // The summary is shown with the activity's supportFragmentManager and tagged with its
            // logTag; with no baseActivity it is never shown.
            fragment.baseActivity?.let { activity ->
                it.show(activity.supportFragmentManager, it.logTag)
            }
        }
    }
}
