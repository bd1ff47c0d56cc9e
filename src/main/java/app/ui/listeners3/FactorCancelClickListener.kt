/*
 * Closes the factor record by reporting it as unchanged, without writing any data.
 */
package app.ui.listeners3

import android.view.View
import com.lorvarex.ui.views.symptoms.RecordFactorLayout

class FactorCancelClickListener(
    private val factorLayout: RecordFactorLayout
) : View.OnClickListener {

    override fun onClick(v: View) {
        factorLayout.listener.onRecordChanged(false)
    }
}
