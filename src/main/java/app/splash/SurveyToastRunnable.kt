/*
 * Runnable that shows the same long warning toast used when required survey questions are
 * unanswered.
 */
package app.splash

import android.widget.Toast
import com.lorvarex.R
import com.lorvarex.ui.activities.SurveyActivity

class SurveyToastRunnable(val activity: SurveyActivity) : Runnable {

    override fun run() {
        Toast.makeText(activity, R.string.Hubble_Required_Data_No_Warning, Toast.LENGTH_LONG).show()
    }
}
