/*
 * Clears the factor selection in the list, wipes the stored factor keys and notes, and reports the
 * record as changed.
 */
package app.ui.listeners3

import android.view.View
import com.lorvarex.domain.MangoORM
import com.lorvarex.ui.views.symptoms.RecordFactorLayout

class FactorClearClickListener(
    private val factorLayout: RecordFactorLayout
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Reset first so the shown list matches the data cleared next.
        factorLayout.factorListAdapter.selectedFactors = emptyList()
        MangoORM.transact(ClearFactorDataTask(factorLayout))
        factorLayout.listener.onRecordChanged(true)
    }
}
