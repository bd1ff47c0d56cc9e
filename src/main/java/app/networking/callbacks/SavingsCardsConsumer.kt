/*
 * Publishes the savings-card list from a successful response with a body to
 * PartnerProgramManager.savingsCards. Any other response records an exception that carries the
 * response message.
 */
package app.networking.callbacks

import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.networking.responses.SavingsCardsResponse
import io.reactivex.functions.Consumer
import retrofit2.Response

object SavingsCardsConsumer : Consumer<Response<SavingsCardsResponse>> {
    override fun accept(t: Response<SavingsCardsResponse>) {
        if (t.isSuccessful && t.body() != null) {
            val list = t.body()?.asList()
            val data = PartnerProgramManager.savingsCards
            // Posts only when the new list is not equal to the current value, so an identical list
            // triggers no update.
            if (list != data.value) {
                data.postValue(list)
            }
        } else {
            val ex = Exception("error getting savings card: ${t.message()}")
            PartnerProgramManager.crashlytics.recordException(ex)
        }
    }
}
