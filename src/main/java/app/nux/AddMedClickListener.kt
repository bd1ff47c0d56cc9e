/*
 * Looks up the tapped pre-populated drug by name in the apothecary. A match becomes the selected
 * med and advances the step, while a miss shows a not-found toast and stays put.
 */
package app.nux

import android.view.View
import android.widget.Toast
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.ui.nux.PrePopMedList

class AddMedClickListener(private val code: String, private val listAdapter: PrePopMedList.ListAdapter, private val prePopList: PrePopMedList) : View.OnClickListener {
    override fun onClick(view: View) {
        val drug = MangoORM.getApothecary().getDrugByName(code)
        if (drug != null) {
            // The found drug becomes the selected med, as a search result does.
            prePopList.delegate.state.selectedMed = Med(drug)
            prePopList.delegate.onComplete()
        } else {
            // MangoApp.instance serves as the toast context here, not the fragment.
            Toast.makeText(MangoApp.instance, R.string.nux_prepop_drug_not_found, Toast.LENGTH_LONG).show()
        }
    }
}
