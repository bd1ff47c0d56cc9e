/*
 * Handles a tap on the update-quantity card. After logging, a med with a positive full quantity
 * gets the quantity dialog, while any other med opens the med form in edit mode. Both paths tag
 * their source as updateMedQuantityCard.
 */
package app.listeners.cards

import android.view.View
import com.lorvarex.domain.Med
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.dialog.UpdateQuantityDialog
import com.lorvarex.ui.fragments.meds.MedFormFragment
import com.lorvarex.ui.views.cards.UpdateMedCardView

class UpdateMedClickListener(val cardView: UpdateMedCardView, val med: Med) : View.OnClickListener {
    override fun onClick(view: View) {
        Event.log(Event.CardUpdateQuantityMedTapped)
        if (med.quantityWhenFull > 0) {
            UpdateQuantityDialog(cardView.context, med, "updateMedQuantityCard").show()
        } else {
            val mainActivity = cardView.mainActivity
            val fragment = MedFormFragment.newInstance()
            fragment.editMed(med)
            fragment.medSource = "updateMedQuantityCard"
            mainActivity.presentFragment(fragment)
        }
    }
}
