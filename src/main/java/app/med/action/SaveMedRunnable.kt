/*
 * Writes the form's state into the given med. It copies the form's med, sets the status, archived
 * flag, edit time and start date, records the dose-strength history, and restarts the recurrence
 * if asked to. It then marks the med as take-as-needed or sets its recurrence from the reminders,
 * and stores the dose from the quantity field. Finally it clears snoozes and future untaken doses
 * when the schedule changed, the recurrence was reset, or the med was archived.
 */
package app.med.action

import android.view.View
import android.widget.EditText
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.domain.interfaces.setPeriodicRecurrenceFrom
import com.lorvarex.domain.interfaces.setRecurrenceFrom
import com.lorvarex.domain.interfaces.updateDoseStrengthHistory
import com.lorvarex.nosql.DomainStatus
import com.lorvarex.ui.fragments.meds.MedFormFragment
import com.lorvarex.util.Util
import org.joda.time.DateTime

class SaveMedRunnable(
    private val med: Med,
    private val medFormFragment: MedFormFragment,
    private val archived: Boolean,
    private val resetRecurrence: Boolean
) : Runnable {

    override fun run() = with(medFormFragment) {
        // The stored med, not the form's med that `with` would otherwise give.
        val med = this@SaveMedRunnable.med
        val now = DateTime()
        med.copyFrom(medFormFragment.med)
        med.status = DomainStatus.Loaded
        med.archived = archived
        med.edited = now
        // startDate resolves to the form's value, because this runnable has no property of that
        // name.
        med.startDate = startDate
        med.updateDoseStrengthHistory(now)
        // This uses a fresh DateTime.now(), which can differ slightly from now above.
        if (resetRecurrence) med.recurrenceStart = DateTime.now()

        // A null frequency type counts as scheduled, not take-as-needed.
        val tan = frequencyType?.isTAN ?: false
        val updateFrequency: Boolean

        when {
            tan -> {
                // The frequency counts as changed only when the form's med was not already
                // take-as-needed.
                updateFrequency = !medFormFragment.med.isTakeAsNeeded
                med.takeAsNeeded = true
            }
            else -> {
                med.takeAsNeeded = false
                // For scheduled meds, the result of the recurrence setter decides whether the
                // frequency counts as changed.
                updateFrequency = if (reminders.isPeriodic)
                    med.setPeriodicRecurrenceFrom(reminders.frequency, reminders.dates, reminders.periodicOccurrences, startDate)
                else
                    med.setRecurrenceFrom(reminders.frequency, reminders.dates, startDate)
            }
        }

        // 1.0 is passed to toDoubleOrDefault as the fallback dose.
        val dose = Util.toDoubleOrDefault((view?.findViewById<View>(R.id.add_form_take_qty_input) as EditText).text, 1.0)

        with(med) {
            when {
                // Take-as-needed meds keep one dose amount. Scheduled meds get a quantity per
                // reminder date, built from the same dose.
                isTakeAsNeeded -> unitsPerDose = dose
                else ->
                    setOccurrenceQuantitiesFrom(reminders.dates, buildQuantities(dose))
            }
        }

        // For example, archiving with no schedule change and no recurrence reset skips clearing
        // snoozes, but the next line still removes future untaken doses.
        if (updateFrequency || resetRecurrence) MangoORM.getUser().clearSnoozesForSchedulable(medFormFragment.med)
        if (updateFrequency || archived) MangoORM.getUser().removeFutureUntakenDosesForSchedulable(med)
    }
}
