package app.symptom.action

import android.view.View
import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment

/**
 * A class that listens to events in the symptoms edit fragment.
 * @property fragment The fragment currently active and should receive the events.
 */
class FormRowTapListener(private val fragment: SymptomFormFragment) : View.OnClickListener {

    /**
     * Called when the user taps on an edit view.
     */
    override fun onClick(view: View) {
        fragment.onRowClick(view)
    }
}
