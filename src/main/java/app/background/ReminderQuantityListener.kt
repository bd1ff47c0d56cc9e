/*
 * Applies the time, weekday and quantity chosen in the picker dialog to one reminder row and then
 * writes the rows back into the form. The new time keeps the row's existing date and only replaces
 * hour and minute. An invalid field value shows a toast and leaves the row as it was. If
 * per-reminder quantities are enabled, dates and quantities are then rebuilt from every row in
 * layout order. Otherwise only the dates are synced.
 */
package app.background

import android.widget.Toast
import com.lorvarex.modals.QuantityTimePickerDialog
import com.lorvarex.ui.views.meds.SchedulableFormReminderRow
import com.lorvarex.util.ReminderHelper
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.IllegalFieldValueException

class ReminderQuantityListener(val reminderRow: SchedulableFormReminderRow, val helper: ReminderHelper) : QuantityTimePickerDialog.QuantityTimePickedListener {
    override fun onQuantityTimePicked(hour: Int, minute: Int, day: Int, quantity: Double?) {

        try {
            var dt = reminderRow.reminder.withHourOfDay( hour ).withMinuteOfHour(minute)
            // Only weekly reminders that are not periodic carry a weekday, so for all others the
            // day argument is ignored.
            if(helper.form.reminders.frequency.isWeekly && helper.form.reminders.isPeriodic == false) {
                // Picker uses 0 for Sunday, Joda uses 7
                val dayOfWeek = if(day == 0) { DateTimeConstants.SUNDAY } else {day}
                dt = dt.withDayOfWeek(dayOfWeek)
            }

            this.reminderRow.bind(helper.form.reminders.frequency, dt, quantity, helper.form.reminders.isPeriodic, "")
            this.helper.syncDatesFromRows()
        } catch (e: IllegalFieldValueException) {
            // Reached when Joda rejects a field, such as an hour outside 0 to 23; the rows below
            // are still collected afterwards.
            Toast.makeText(this.helper.context, 2131821262 , Toast.LENGTH_SHORT).show()
        }

        if(helper.isQuantityPerReminderEnabled()) {

            var newReminders: ArrayList<DateTime> = arrayListOf()
            var newQuantities: ArrayList<Double> = arrayListOf()

            // Collect the reminder rows
            val rows = arrayListOf<SchedulableFormReminderRow>()
            for (i in 0 until helper.form.remindersLayout.childCount) {
                val child = this.helper.form.remindersLayout.getChildAt(i)
                // Every child of the layout must be a SchedulableFormReminderRow, or this cast
                // throws.
                rows.add( child as SchedulableFormReminderRow)
            }

            rows.forEach {
                newReminders.add(it.reminder)
                // A row with no quantity counts as 1.0, so both lists keep the same length and
                // order.
                newQuantities.add(it.quantity ?: 1.0)
            }

            // Build current from view
            helper.form.reminders.dates = newReminders
            helper.form.reminders.quantities = newQuantities
        } else {
            // Save current pieces of each reminder.
            this.helper.syncDatesFromRows()
        }
    }
}
