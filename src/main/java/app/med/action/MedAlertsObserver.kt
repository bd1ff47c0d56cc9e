/*
 * When the list of potential interaction names changes, it builds a set of those names plus the
 * ids of the user's meds that have those names. It then keeps the user's messages whose med id or
 * other-med id is in that set and posts them to the alerts fragment on the UI thread.
 */
package app.med.action

import androidx.lifecycle.Observer
import com.lorvarex.domain.MangoORM
import com.lorvarex.ui.fragments.meds.MedDetailAlertsFragment
import com.lorvarex.util.Util

internal class MedAlertsObserver(private val medDetailAlertsFragment: MedDetailAlertsFragment) : Observer<List<String>> {
    override fun onChanged(potentialInteractions: List<String>) {
        // Holds the names themselves as well as the ids of the matching meds
        val ids = HashSet<Any?>(potentialInteractions)
        for (otherMedName in potentialInteractions) {
            val otherMed = MangoORM.getUser().getMedFromName(otherMedName)
            // Names with no matching med stay in the set only as names. For example, ["A","B"]
            // where only A matches a med with id 7 gives {"A","B",7}.
            if (otherMed != null) ids.add(otherMed.iden)
        }

        val messages = MangoORM.getUser().getMessages().filter {
            ids.contains(it.medID) || ids.contains(it.otherMedID)
        }

        Util.runOnUiThread(MessagesRunnable(medDetailAlertsFragment, messages), medDetailAlertsFragment.activity)
    }
}
