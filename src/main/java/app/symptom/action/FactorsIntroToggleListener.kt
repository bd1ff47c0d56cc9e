/*
 * Records an analytics event when tapped and changes no state; the clicked view argument is
 * ignored.
 */
package app.symptom.action

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.symptoms.FactorsIntroFragment

class FactorsIntroToggleListener(private val fragment: FactorsIntroFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        Event.log(Event.FactorIntroViewSwitchToggled)
    }
}
