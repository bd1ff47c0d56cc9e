/*
 * Dismisses the survey-complete dialog fragment when its close control is clicked, whichever view
 * was passed.
 */
package app.ui.listeners2

import android.view.View
import com.lorvarex.ui.fragments.SurveyCompleteDialogFragment

class SurveyCompleteCloseListener(private val fragment: SurveyCompleteDialogFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}
