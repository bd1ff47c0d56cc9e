/*
 * Adds a tracker for each symptom newly added in the form, then walks every tracker in the form's
 * list. Trackers whose symptom is pending removal are archived; the rest take the form's
 * recurrence, take-as-needed flag and loaded status. All input comes from the fragment's
 * addedSymptoms, pendingSymptoms, trackers, reminders and scratchTracker. The user object receives
 * the new schedulables, and every tracker in the list loses its future untaken doses. The save
 * listener runs this task through MangoORM.transact when the form is not in add mode.
 */
package app.symptom.action

import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.domain.User
import com.lorvarex.domain.interfaces.setRecurrenceFrom
import com.lorvarex.globals.enums.Event
import com.lorvarex.nosql.DomainStatus
import com.lorvarex.struct.Symptom
import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment
import org.joda.time.DateTime

/**
 * A class which adds new symptom trackers and saves edit actions on existing symptom trackers.
 */
class AddEditedTrackersTask(
    private val fragment: SymptomFormFragment,
    private val user: User
) :
    Runnable {
    /**
     * Runs this runnable (called from MangoORM.transact)
     */
    override fun run() {
        // New trackers join fragment.trackers before the second loop, so that loop also applies
        // the form's settings to them. If trackers is null, they are still added to the user but
        // not edited.
        fragment.addedSymptoms.forEach { symptom: Symptom ->
            val newTracker = SymptomTracker(symptom.uniqueKey)
            val now = DateTime()
            newTracker.created = now
            fragment.trackers?.add(newTracker)
            user.addSchedulable(newTracker)

            // Analytics
            Analytics(Event.SchedulableAdded)
                .withSchedulable(newTracker)
                .withSource("editHabits")
                .captureWithoutKiss()
        }

        // Logged once for the whole batch, even when addedSymptoms is empty.
        Analytics(Event.AddedSymptomTrackers)
            .withAddedSymptoms(fragment.addedSymptoms, "editHabits", false)
            .captureWithoutKiss()

        Event.log(Event.SymptomTrackerAddSuccess)

        // If trackers is null, no tracker is archived or edited.
        fragment.trackers?.forEach { tracker ->
            if (fragment.pendingSymptoms.contains(element = tracker.symptom)) {
                fragment.archiveTracker(tracker)
            } else {
                // Apply the form's settings to the tracker
                var recurrenceChanged = false
                // Because the flag starts false, it simply takes the value that setRecurrenceFrom
                // returns.
                recurrenceChanged = recurrenceChanged or tracker.setRecurrenceFrom(
                    fragment.reminders.frequency,
                    fragment.reminders.dates
                )

                tracker.takeAsNeeded = fragment.scratchTracker.takeAsNeeded
                tracker.edited = DateTime()
                tracker.status = DomainStatus.Loaded
                tracker.archived = false

                // Snoozes are cleared only when the recurrence actually changed.
                if (recurrenceChanged) {
                    user.clearSnoozesForSchedulable(tracker)
                }

                // Analytics
                Analytics(Event.SchedulableEdited)
                    .withSchedulable(tracker)
                    .withSource("editHabits")
                    .captureWithoutKiss()
            }
            // This runs for both archived and edited trackers.
            user.removeFutureUntakenDosesForSchedulable(tracker)
        }
    }
}
