/*
 * Saves the selected factors when the layout validates: it turns the selections into unique keys
 * and stores them in one transaction.
 */
package app.ui.listeners3

import android.view.View
import com.lorvarex.domain.MangoORM
import com.lorvarex.ui.views.symptoms.RecordFactorLayout

class FactorSaveClickListener(
    private val factorLayout: RecordFactorLayout
) : View.OnClickListener {

    override fun onClick(v: View) {
        // If validation fails, nothing is saved and the listener is not called.
        if (factorLayout.validate()) {
            val factors = factorLayout.factorListAdapter.selectedFactors
            // Presized to the selection count; an empty selection stores an empty key list.
            val selectedFactorKeys = ArrayList<String>(factors.size)
            for (factor in factors) {
                selectedFactorKeys.add(factor.uniqueKey)
            }
            MangoORM.transact(SaveFactorKeysTask(factorLayout, selectedFactorKeys))
            factorLayout.listener.onRecordChanged(true)
        }
    }
}
