package app.symptom.action

import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.domain.User
import com.lorvarex.domain.interfaces.setRecurrenceFrom
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * recurrenceStartRef is shared with the caller and may already hold a start to match.
 */
class SymptomFormScheduleRunnable(private val fragment: SymptomFormFragment, private val recurrenceStartRef: Ref.ObjectRef<DateTime>, private val user: User): Runnable {
    override fun run() {
        // Add the trackers to the user
        fragment.symptoms.forEach {

            // Create a new SymptomTracker
            val tracker = SymptomTracker(it.uniqueKey)
            // Created and start date use the device's current time and default zone.
            tracker.created = DateTime()

            // Set took-as-needed details
            tracker.takeAsNeeded = fragment.scratchTracker.takeAsNeeded

            // Start today
            tracker.startDate = LocalDate()

            // Set up recurrence details
            tracker.setRecurrenceFrom(fragment.reminders.frequency, fragment.reminders.dates)

            // Check for reference
            val reference = recurrenceStartRef.element
            // The first tracker sets the shared start and later ones copy it, so three symptoms
            // saved together share one recurrence start.
            if (reference == null) {
                recurrenceStartRef.element = tracker.recurrenceStart
            } else {

                // Match the recurrence start date
                tracker.recurrenceStart = reference
            }

            // Add the schedulable to the user
            user.addSchedulable(tracker)

            // Log the addition
            Analytics(Event.SchedulableAdded).withSchedulable(tracker).withSource("General").captureWithoutKiss()
        }
    }
}
