/*
 * On any stream error, calls DialogManager.dismissAndShowNext and then shows the survey_error
 * string as a long toast. The throwable is neither inspected nor recorded.
 */
package app.networking.callbacks

import android.app.Activity
import android.widget.Toast
import com.lorvarex.R
import com.lorvarex.modals.DialogManager
import io.reactivex.functions.Consumer

class ErrorToastConsumer(private val activity: Activity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        DialogManager.dismissAndShowNext()
        Toast.makeText(activity, R.string.survey_error, Toast.LENGTH_LONG).show()
    }
}
