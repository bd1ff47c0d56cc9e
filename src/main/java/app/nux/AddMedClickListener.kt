package app.nux

import android.view.View
import android.widget.Toast
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.ui.nux.PrePopMedList

class AddMedClickListener(private val code: String, private val listAdapter: PrePopMedList.ListAdapter, private val prePopList: PrePopMedList) : View.OnClickListener {
    override fun onClick(view: View) {
        // The code is looked up as a drug name.
        if (MangoORM.getApothecary().getDrugByName(code) != null) {
            prePopList.delegate
            throw NullPointerException()
        } else {
            // The application instance serves as context, so the toast does not depend on the
            // fragment.
            Toast.makeText(MangoApp.instance, R.string.nux_prepop_drug_not_found, Toast.LENGTH_LONG).show()
        }
    }
}
