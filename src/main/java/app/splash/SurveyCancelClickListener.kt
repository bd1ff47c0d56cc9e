/*
 * Click listener that closes the survey screen and reports a cancelled result to the activity that
 * started it.
 */
package app.splash

import android.app.Activity
import android.view.View
import com.lorvarex.ui.activities.SurveyActivity

class SurveyCancelClickListener(val activity: SurveyActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
