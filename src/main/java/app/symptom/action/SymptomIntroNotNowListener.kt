/*
 * Declines the symptom intro by logging the tap and dismissing it, without recording that the
 * intro was shown.
 */
package app.symptom.action

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.symptoms.SymptomIntroFragment

class SymptomIntroNotNowListener(private val fragment: SymptomIntroFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        Event.log(Event.SymptomIntroViewNotNowTapped)

        fragment.dismiss()
    }
}
