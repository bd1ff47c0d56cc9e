/*
 * Forwards each stream error, with its throwable, to the survey callback's onError.
 */
package app.networking.callbacks

import com.lorvarex.managers.SurveyResponseCallback
import io.reactivex.functions.Consumer

class SurveyErrorConsumer(private val callback: SurveyResponseCallback) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        callback.onError(t)
    }
}
