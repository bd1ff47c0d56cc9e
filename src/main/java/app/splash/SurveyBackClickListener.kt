/*
 * Click listener that hands a tap to the survey activity's back-press handling.
 */
package app.splash

import android.view.View
import com.lorvarex.ui.activities.SurveyActivity

class SurveyBackClickListener(val activity: SurveyActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
