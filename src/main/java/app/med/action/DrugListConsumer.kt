/*
 * Handles a drug list response in this order: it records the poll time, applies the response to
 * the stored apothecary inside an ORM transaction, calls DialogManager.dismissAndShowNext(), and
 * refreshes the form's UI.
 */
package app.med.action

import com.lorvarex.domain.MangoORM
import com.lorvarex.modals.DialogManager
import com.lorvarex.networking.polling.Pollers
import com.lorvarex.networking.responses.DrugListResponse
import com.lorvarex.ui.fragments.meds.MedFormFragment
import app.api.chain.handlers.ApothecaryUpdateRunnable
import io.reactivex.functions.Consumer

class DrugListConsumer(private val medFormFragment: MedFormFragment) : Consumer<DrugListResponse> {
    override fun accept(response: DrugListResponse){
        // The time is stamped first, in milliseconds since the epoch, so it is recorded before the
        // apothecary update runs.
        Pollers.lastPollTime = System.currentTimeMillis()
        val apothecary = MangoORM.getApothecary()
        MangoORM.transact(ApothecaryUpdateRunnable(apothecary, response))
        DialogManager.dismissAndShowNext()
        medFormFragment.updateUi()
    }
}
