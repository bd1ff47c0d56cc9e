/*
 * Handles a dismissed partner program message id. It records the id as seen through MangoORM,
 * re-emits the program message list, and deletes the message through the view model's apiClient.
 * Nothing happens while the fragment has no partnerProgramViewModel.
 */
package app.home.observers

import androidx.lifecycle.Observer
import app.livedata.bindings.AddSeenMessageIdTask
import com.lorvarex.domain.MangoORM
import com.lorvarex.features.home.ui.fragments.TodayFragment
import com.lorvarex.managers.PartnerProgramManager

internal class PartnerPointsObserver(private val fragment: TodayFragment) : Observer<Int> {

    override fun onChanged(dismissedMessageId: Int?) {
        val model = fragment.partnerProgramViewModel ?: return

        val messageIden = dismissedMessageId as Int
        MangoORM.transact(AddSeenMessageIdTask(messageIden))
        // Setting the LiveData to its own current value notifies its observers again after the
        // seen id is recorded.
        PartnerProgramManager.programMessages.value =
            PartnerProgramManager.programMessages.value
        PartnerProgramManager.deleteProgramMessage(model.apiClient, messageIden)
    }
}
