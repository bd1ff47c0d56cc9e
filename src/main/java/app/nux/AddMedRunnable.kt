/*
 * Sets a new med up as created, not archived and stamped with the current time, then gives it a
 * daily recurrence built from the reminder times and adds it to the user.
 */
package app.nux

import com.lorvarex.domain.Med
import com.lorvarex.domain.User
import com.lorvarex.domain.interfaces.setRecurrenceFrom
import com.lorvarex.globals.enums.Frequency
import com.lorvarex.nosql.DomainStatus

import org.joda.time.DateTime

internal class AddMedRunnable(val med: Med,
                              val reminders: List<DateTime>,
                              val user: User) : Runnable {
    override fun run() {
        med.status = DomainStatus.Created
        med.archived = false
        med.created = DateTime()

        // The list holds zero or one date when called from SaveMedClickListener.
        med.setRecurrenceFrom(Frequency.Daily, reminders)

        user.addSchedulable(med)

        // Add the pharmacy if it is missing
        if (med.pharmacy != null && !user.getPharmacies().contains(med.pharmacy)) {
            user.addPharmacy(med.pharmacy!!)
        }
    }
}
