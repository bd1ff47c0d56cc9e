/*
 * Shows the survey question's error text, choosing both the message and its color from the
 * observed value.
 */
package app.ui.listeners2

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.lorvarex.R
import com.lorvarex.ui.fragments.SurveyQuestionFragment

class SurveyQuestionErrorObserver(private val fragment: SurveyQuestionFragment): Observer<Any?> {
    override fun onChanged(t: Any?) {
        // A null value shows the default select_at_least_one prompt in dark brown instead of an
        // error.
        if (t == null) {
            fragment.requireView().findViewById<TextView>(R.id.errorMessageTextView).text = fragment.getString(
                R.string.select_at_least_one
            )
            fragment.requireView().findViewById<TextView?>(R.id.errorMessageTextView).setTextColor(ContextCompat.getColor(fragment.surveyActivity, R.color.mango_dark_brown))

        } else {
            // Any non-null value must be a String, which is shown as the error in scarlet.
            val message = t as String
            fragment.requireView().findViewById<TextView>(R.id.errorMessageTextView).text = message
            fragment.requireView().findViewById<TextView?>(R.id.errorMessageTextView).setTextColor(ContextCompat.getColor(fragment.surveyActivity, R.color.mango_scarlet))
        }
    }
}
