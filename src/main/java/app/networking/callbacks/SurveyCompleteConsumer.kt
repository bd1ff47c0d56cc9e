/*
 * Calls the survey callback's onComplete for every response, because the status code is never
 * checked.
 */
package app.networking.callbacks

import com.lorvarex.managers.SurveyResponseCallback
import io.reactivex.functions.Consumer
import retrofit2.Response

class SurveyCompleteConsumer(private val callback: SurveyResponseCallback) : Consumer<Response<*>> {

    override fun accept(t: Response<*>) {
        callback.onComplete()
    }
}
