/*
 * Runs inside a database transaction to save the user's factors prompt choice, read from the
 * intro's switch, and to mark the intro as seen.
 */
package app.symptom.action

import android.widget.Switch
import com.lorvarex.R
import com.lorvarex.domain.User
import com.lorvarex.ui.fragments.symptoms.FactorsIntroFragment

class FactorsPromptSaveRunnable(private val user: User, private val fragment: FactorsIntroFragment): Runnable {
    override fun run() {
        val switch = fragment.inflatedView.findViewById<Switch>(R.id.factors_switch)
        user.setHasEnabledDontShowFactorsPrompt(switch.isChecked)
        user.setHasSeenFactorsIntro(true)
    }
}
