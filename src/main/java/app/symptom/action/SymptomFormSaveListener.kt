/*
 * Handles the save button of the symptom form. It checks for a network connection, then for at
 * least one symptom, then for reminder conflicts, and shows a toast for the first check that
 * fails. When all pass, it marks the form as saving and runs the matching task in a MangoORM
 * transaction. In add mode that task is SymptomFormScheduleRunnable; otherwise it is
 * AddEditedTrackersTask, for the current user. It then records analytics, submits a sync task,
 * navigates away or reinitialises the host's views, clears the saving flag and notifies the form's
 * listener.
 */
package app.symptom.action

import android.view.View
import android.widget.Toast
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.User
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment
import com.lorvarex.util.KUtil
import com.lorvarex.util.Util
import org.joda.time.DateTime
import kotlin.jvm.internal.Ref

/**
 * A class that listens to events in the symptom or habit edit form screen to add or edit a tracker
 * @property fragment The fragment that is currently active and should receive the events.
 */
class SymptomFormSaveListener(private val fragment: SymptomFormFragment) : View.OnClickListener {

    /**
     * Called when the user clicks the save button.
     */
    override fun onClick(view: View) {
        // Do not make duplicate tracker(s)
        if (fragment.isSaving) return

        // The else-if chain means at most one toast is shown, and any failure skips the whole
        // save.
        var acceptChanges = true

        if (!Util.isNetworkConnected()) {
            // No internet connection
            acceptChanges = false
            Toast.makeText(MangoApp.instance, R.string.please_connect, Toast.LENGTH_SHORT).show()
        } else if (fragment.symptoms.isEmpty()) {
            // No habits being edited.
            acceptChanges = false
            Toast.makeText(
                MangoApp.instance,
                if (fragment.isAddMode)
                    R.string.please_add_habit
                else
                    R.string.please_add_habit_to_edit,
                Toast.LENGTH_LONG
            ).show()
        } else if (fragment.reminderHelper.hasConflicts()) {
            // Reminders are not valid
            acceptChanges = false
            Toast.makeText(
                MangoApp.instance,
                R.string.please_add_valid_reminder,
                Toast.LENGTH_SHORT
            ).show()
        }

        if (acceptChanges) {
            // Set before any work, so a repeat click returns at the isSaving check until the flag
            // is cleared below.
            fragment.isSaving = true
            // This empty holder is passed only to SymptomFormScheduleRunnable in add mode.
            val old = Ref.ObjectRef<DateTime>()

            if (fragment.isAddMode) {
                // create new tracker(s)
                Event.log(Event.AddSymptomTrackersViewSaveTapped)
                val user: User? = MangoORM.getUser()

                // If there is no user, nothing is saved. The sync task, navigation and flag reset
                // below still run.
                if (user != null) {
                    MangoORM.transact(SymptomFormScheduleRunnable(fragment, old, user))

                    KUtil.awardFirstHabitBadge(user)

                    // Add mode reports every symptom in the form. Edit mode reports only
                    // addedSymptoms and pendingSymptoms.
                    Analytics(Event.AddedSymptomTrackers)
                        .withAddedSymptoms(fragment.symptoms, "addHabits", false)
                        .captureWithoutKiss()

                    Event.log(Event.SymptomTrackerAddSuccess)
                }
            } else {
                // update existing tracker(s)
                val user: User? = MangoORM.getUser()

                if (user != null) {
                    MangoORM.transact(
                        AddEditedTrackersTask(
                            fragment,
                            user
                        )
                    )

                    // Logged after the transaction has run, using the same added and pending lists
                    // that the task used.
                    Analytics(Event.EditSymptomTrackerConfirm)
                        .withAddedSymptoms(fragment.addedSymptoms, "editHabits", false)
                        .withRemovedSymptoms(fragment.pendingSymptoms)
                        .captureWithoutKiss()

                    Event.log(Event.EditSymptomTrackerConfirm)

                    // Only the edit path refreshes data here.
                    Mango.dataRefresh()
                }
            }
            // Submitted in both modes, after the transaction call has returned.
            Util.submitTask(
                SymptomFormTrackerSyncRunnable(
                    fragment
                )
            )

            if (fragment.isAddMode) {
                // In add mode, a HomeActivity host goes back. Any other host stays and rebuilds
                // its views.
                if (fragment.activity is HomeActivity) {
                    fragment.baseActivity?.onBackPressed()
                } else {
                    fragment.baseActivity?.initViews()
                }
            } else {
                fragment.baseActivity?.onBackPressed()
            }

            // The flag is cleared before the listener is told the form has closed.
            fragment.isSaving = false
            fragment.listener?.onFormClosed()
        }
    }
}
