/*
 * Handles a drug interaction response for the inbox detail screen. It dismisses the current dialog
 * so the next queued one can show, turns the response into messages for the fragment's medication
 * and person, and displays the first.
 */
package app.ui.listeners2

import com.lorvarex.modals.DialogManager
import com.lorvarex.networking.responses.ActualDrugInteractionResponse
import com.lorvarex.networking.translation.Transform
import com.lorvarex.ui.fragments.InboxOTCDetailFragment
import io.reactivex.functions.Consumer
import retrofit2.Response

class DrugInteractionResponseConsumer(val fragment: InboxOTCDetailFragment)
    : Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        DialogManager.dismissAndShowNext()
        fragment.run {
            // The response is cast to the interaction type without a check.
            val messages = Transform.createInteractionMessages(response as Response<ActualDrugInteractionResponse>, messageFromList.med, messageFromList.person, false)
            // first() throws if no messages are produced.
            currentMessage = messages.first()
            showMessageContent()
        }
    }
}
