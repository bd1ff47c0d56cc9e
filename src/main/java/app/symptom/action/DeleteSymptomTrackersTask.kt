/*
 * Deletes the form's trackers and leaves the screen. It shows a wait dialog and removes every
 * tracker from the user inside a MangoORM transaction. It then logs the event, refreshes and
 * persists data, dismisses the dialog, confirms with a toast and navigates back once or twice.
 */
package app.symptom.action

import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.User
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.DialogManager
import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment

/**
 * A class which deletes the user's symptom trackers.
 */
class DeleteSymptomTrackersTask(
    private val fragment: SymptomFormFragment,
    private val user: User
) :
    Runnable {
    /**
     * Runs this runnable
     */
    override fun run() {
        DialogManager.showWaitDialog(fragment.requireActivity())
        MangoORM.transact(RemoveTrackersFromUserTask(fragment, user))

        Event.log(Event.SymptomTrackersDeleted)
        Mango.dataRefresh()
        Mango.persistToCBL()
        DialogManager.dismissAndShowNext()
        Toast.makeText(MangoApp.instance, R.string.tracker_deleted, Toast.LENGTH_LONG).show()

        val fm: FragmentManager? = fragment.baseActivity?.supportFragmentManager
        // The count is read before the first back press. This way the second pop depends on the
        // stack as it stood when deletion finished.
        val backStackCount: Int? = fm?.backStackEntryCount

        fragment.baseActivity?.onBackPressed()

        // For example, a count of 2 gives two back presses, while a count of 1 or null gives only
        // one.
        if ((backStackCount ?: 0) > 1) {
            fragment.baseActivity?.onBackPressed()
        }
    }
}
