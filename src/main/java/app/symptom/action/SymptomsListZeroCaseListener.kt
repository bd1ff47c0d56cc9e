/*
 * Retries loading symptoms from the empty-list state: when online it starts a fetch, hides the
 * tapped view, shows a wait dialog and schedules a follow-up for ten seconds later.
 */
package app.symptom.action

import android.app.Activity
import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.DialogManager
import com.lorvarex.networking.polling.Poll
import com.lorvarex.ui.fragments.symptoms.SymptomsListFragment
import com.lorvarex.util.Util
import java.util.concurrent.TimeUnit

class SymptomsListZeroCaseListener(private val fragment: SymptomsListFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        // Offline taps only log the event; nothing is fetched, hidden or scheduled.
        if (Util.isNetworkConnected()) {
            Poll.fetchSymptomData(fragment.apiClient)

            // Set visibility state
            view!!.visibility = View.GONE

            // Show the wait dialog
            val activity = fragment.activity as Activity
            DialogManager.showWaitDialogWithCancel(activity, true)

            // Run the follow-up on the UI thread after ten seconds
            val handler = SymptomsListDelayedRunnable(fragment, view)
            // The handle returned by the scheduler is kept on the fragment as pendingRefresh.
            fragment.pendingRefresh = Util.scheduler.schedule(handler, 10, TimeUnit.SECONDS)
        }

        Event.log(Event.AddSymptomTrackersBrowingSymptomListZerocaseBtnTapped)
    }
}
