/*
 * Builds a two-button modal for editing a medicine's quantity. The init block logs the appearance
 * event, sets the title, and inflates a custom view with the medicine's icon, upper-cased name and
 * quantity unit. The Update button passes this dialog to SaveQuantityEditTask, while Cancel uses a
 * shared QuantityCancelTask instance.
 */
package com.lorvarex.ui.fragments.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvarex.R
import com.lorvarex.domain.Med
import com.lorvarex.globals.MangoLookup
import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.TwoButtonDialog
import com.lorvarex.ui.views.IconView
import app.ui.listeners.raffle.QuantityCancelTask
import app.ui.listeners.raffle.SaveQuantityEditTask
import java.util.Locale

class UpdateQuantityDialog(
        var context: Context,
        var med: Med,
        var formName: String) : TwoButtonDialog(context) {

    /**
     * Runs at construction, so the appearance event is logged even if the dialog is never shown.
     */
    init {
        //log the view
        Event.log(Event.UpdateQuantityModalAppeared)

        //set title
        builder.setTitle(R.string.update_quantity_title)

        //create custom view
        val quantityView = LayoutInflater.from(context).inflate(R.layout.update_quantity_view, null, false) as LinearLayout
        val iconIv = quantityView.findViewById<IconView>(R.id.medicine_icon_iv)
        val medNameTv = quantityView.findViewById<TextView>(R.id.medicine_name_tv)
        val medAmountTv = quantityView.findViewById<TextView>(R.id.medicine_amount_tv)

        iconIv.bindItem(med)
        medNameTv.text = med.displayName.uppercase(Locale.getDefault())
        // MangoLookup gives the unit for the medicine's morph and full quantity, which fills the
        // quantity_format resource; the outer format call then reformats that result with no
        // arguments.
        medAmountTv.text = String.format(String.format(context.getString(R.string.quantity_format), MangoLookup.getUnitForForm(med.morph, med.quantityWhenFull)))

        builder.setView(quantityView)

        //update button
        setPositiveButtonRes(R.string.alert_button_update, SaveQuantityEditTask(this))

        //cancel button
        setNegativeButtonRes(R.string.alert_button_cancel, QuantityCancelTask.instance)
    }
}
