/*
 * Turns the raffle wins HTTP response into the raffle dialog's wins list, or records an exception
 * when the response failed or had no body.
 */
package app.ui.listeners.raffle

import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Win
import com.lorvarex.networking.responses.RaffleWinsResponse
import com.lorvarex.ui.fragments.dialog.RafflePlayDialogFragment
import io.reactivex.functions.Consumer
import retrofit2.Response

class RaffleWinsResponseConsumer(private val fragment: RafflePlayDialogFragment): Consumer<Any?> {
    override fun accept(t: Any?) {
        // A successful response with a null body also goes to the else branch and is recorded as
        // an error.
        if ((t as Response<*>).isSuccessful && t.body() != null) {
            // A null results list leaves wins null. Results whose winNo the user already has are
            // dropped, so an all-duplicate response gives an empty, non-null list.
            fragment.wins = (t.body() as RaffleWinsResponse?)
                    ?.results
                    ?.map { Win(it) }
                    ?.filter { MangoORM.getUser().getWinFromWinNo(it.winNo) == null }
        } else {
            fragment.crashlytics.recordException(Exception("error getting raffle wins: " + t.message()))
        }
    }
}
