/*
 * Dismisses the raffle summary dialog when its close control is clicked.
 */
package app.ui.listeners.raffle

import android.view.View
import com.lorvarex.ui.fragments.dialog.RaffleSummaryDialogFragment

class RaffleCloseClickListener(private val dialogFragment: RaffleSummaryDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) { dialogFragment.dismiss() }
}
