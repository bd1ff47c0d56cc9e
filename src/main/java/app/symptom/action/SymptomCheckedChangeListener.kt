package app.symptom.action

import android.widget.CompoundButton
import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment

/**
 * A class which listens to events in the symptom tracker edit form screen
 * @property fragment The fragment to respond to events through
 */
class SymptomCheckedChangeListener(private val fragment: SymptomFormFragment) :
    CompoundButton.OnCheckedChangeListener {
    /**
     * Called when the symptom tracker's "Take As Needed" checkbox is clicked
     * @param view The view that is checked
     */
    override fun onCheckedChanged(view: CompoundButton, isTakeAsNeeded: Boolean) {
        // The new flag is stored first, before the fragment reacts to the tap.
        fragment.updateTakeAsNeeded(isTakeAsNeeded)

        // The toggle is then treated as a tap outside the frequency field. It fires on every
        // change, including changes made from code.
        fragment.onClickOutsideFrequency(view)
    }
}
