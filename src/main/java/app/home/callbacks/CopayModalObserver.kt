/*
 * Shows the copay savings modal once, when a non-empty list of savings cards arrives, and names
 * the partner from the activation code stored in Session.
 */
package app.home.callbacks

import androidx.lifecycle.Observer
import com.lorvarex.analytics.Analytics
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.globals.enums.Event
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.modals.CopayModal
import com.lorvarex.struct.Session

class CopayModalObserver(private val activity: HomeActivity) : Observer<List<*>> {
    override fun onChanged(savingsCards: List<*>?) {
        // A null or empty list is ignored. The flag is set before the modal is shown, so further
        // updates do nothing until it is reset. The code is then cleared.
        if (savingsCards.isNullOrEmpty().not() && !Session.hasShownCopayModal) {
            Session.hasShownCopayModal = true
            CopayModal(activity, Session.copayModalActivationCode?.let(PartnerProgramManager::getPartnerDisplayName)).show()
            Analytics(Event.TcCopaySavingsCardToastAppeared).capture()
            Session.copayModalActivationCode = null
        }
    }
}
