package app.splash

import android.view.View
import com.lorvarex.ui.activities.SurveyActivity

/**
 * Click listener whose tap advances the survey activity to its next question.
 */
class SurveyTertiaryClickListener(val activity: SurveyActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.showNextQuestion()
    }
}
