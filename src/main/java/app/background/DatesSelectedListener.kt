/*
 * Handles a pick on the reminder-count wheel by rebuilding the form's reminder times for the
 * current frequency, resetting every quantity to 1.0, refreshing the frequency display and logging
 * an event.
 */
package app.background

import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.globals.enums.Event
import com.lorvarex.util.ReminderHelper
import com.lorvarex.util.ScheduleUtil

class DatesSelectedListener(val helper: ReminderHelper) : WheelPicker.OnItemSelectedListener {
    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        // Add 1 because 0-based array
        helper.form.reminders.dates = ScheduleUtil.buildReminderTimes(helper.form.reminders.frequency, position + 1)
        // Adds one 1.0 per date so quantities stays the same length as dates; three dates give
        // three quantities of 1.0.
        helper.form.reminders.quantities = ArrayList<Double>(helper.form.reminders.dates.size).let { qs -> repeat(helper.form.reminders.dates.size) { qs.add(1.0) } ; qs }

        this.helper.form.refreshFrequency()

        Event.log(Event.AddMedSpotlightFrequencyEdited)
    }
}
