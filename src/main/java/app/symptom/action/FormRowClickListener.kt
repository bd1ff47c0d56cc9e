package app.symptom.action

import android.view.View
import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment

/**
 * A class that listens to events in the symptoms edit fragment.
 * @property fragment The fragment currently active and should receive the events.
 */
class FormRowClickListener(private val fragment: SymptomFormFragment) : View.OnClickListener {

    /**
     * Called when the user clicks on the edit view.
     */
    override fun onClick(view: View) {
        // All handling lives in the fragment. This listener only forwards the tapped view.
        fragment.onRowClick(view)
    }
}
