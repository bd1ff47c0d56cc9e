/*
 * Observes the selected choice and either gives the next button its full setup or relabels it as
 * skip.
 */
package app.splash

import android.widget.Button
import androidx.lifecycle.Observer
import com.lorvarex.R
import com.lorvarex.networking.responses.SurveyChoice
import com.lorvarex.ui.activities.SurveyActivity

/**
 * Updates the next button whenever the selected choice changes.
 */
class SurveyChoiceObserver(val activity: SurveyActivity) : Observer<SurveyChoice?> {

    override fun onChanged(choice: SurveyChoice?) {
        // The survey must be complete and the choice non-null, so a null choice always shows the
        // skip label.
        if (activity.viewModel.isSurveyComplete() && choice != null) {
            activity.setupNextButton()
        } else {
            val nextButton = activity.findViewById<Button>(R.id.next_button)
            nextButton.text = activity.getString(R.string.skip)
        }
    }
}
