/*
 * Handles a survey submission response. The dialog is dismissed first on every outcome; then a 2xx
 * status calls the callback's onComplete, and any other status shows the survey_error toast.
 */
package app.networking.callbacks

import android.app.Activity
import android.widget.Toast
import com.lorvarex.R
import com.lorvarex.managers.SurveyResponseCallback
import com.lorvarex.modals.DialogManager
import io.reactivex.functions.Consumer
import retrofit2.Response

/**
 * Dismisses the current dialog and reports the result of a survey submission.
 */
class SurveyResponseConsumer(private val callback: SurveyResponseCallback,
                             private val activity: Activity) : Consumer<Response<*>> {

    override fun accept(t: Response<*>) {
        DialogManager.dismissAndShowNext()
        if (t.isSuccessful) {
            callback.onComplete()
        } else {
            // The callback is not told of this failure; only the user sees the toast.
            Toast.makeText(activity, R.string.survey_error, Toast.LENGTH_LONG).show()
        }
    }
}
