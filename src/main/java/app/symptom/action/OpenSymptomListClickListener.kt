package app.symptom.action

import android.view.View
import com.lorvarex.struct.Symptom
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment
import com.lorvarex.ui.fragments.symptoms.SymptomsListFragment

/**
 * A class that listens to events in the symptom form fragment.
 * @property fragment The fragment that is currently active and should receive the events.
 */
class OpenSymptomListClickListener(private val fragment: SymptomFormFragment) :
    View.OnClickListener {

    /**
     * Called when the user clicks the Action Item.
     * Opens the symptoms list, passing the symptoms already in the form
     * and the form fragment as the list's listener.
     */
    override fun onClick(view: View) {
        val baseActivity: BaseActivity? = fragment.baseActivity

        // If the form has no activity, nothing opens.
        baseActivity?.let { activity ->
            val existingTrackers: MutableList<Symptom> = fragment.symptoms
            // This local name shadows the property, so the form itself is reached as this.fragment
            // below.
            val fragment = SymptomsListFragment()
            // The form's own list object is handed over, not a copy. Symptoms already in the form
            // are excluded from the list.
            fragment.excludedSymptoms = existingTrackers
            fragment.listener = this.fragment
            activity.pushFragment(fragment)
        }
    }
}
