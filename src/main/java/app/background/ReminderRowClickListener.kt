/*
 * Reads the tapped row's reminder and quantity, stores a new picker dialog on the shared
 * ReminderHelper, shows it, then tells the form and logs an event.
 */
package app.background

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.QuantityTimePickerDialog
import com.lorvarex.ui.views.meds.SchedulableFormReminderRow
import com.lorvarex.util.DateUtil
import com.lorvarex.util.ReminderHelper

/**
 * Opens the quantity and time picker for a tapped reminder row.
 */

class ReminderRowClickListener(private val reminderHelper: ReminderHelper) :
        View.OnClickListener {

    override fun onClick(v: View) {
        // The cast throws ClassCastException if this listener is attached to any other view type.
        v as SchedulableFormReminderRow
        val reminder = v.reminder

        val quantity = if (reminderHelper.isQuantityPerReminderEnabled) v.quantity else null

        // Daily or periodic schedules pass -1 as the weekday; others pass the reminder's day with
        // Sunday as 0, so a Monday reminder gives 1.
        val weekday = if (reminderHelper.form.reminders.frequency.isDaily || reminderHelper.form.reminders.isPeriodic) -1 else DateUtil.dayOfWeekSundayZero(reminder)

        reminderHelper.quantityPickerDialog =
                QuantityTimePickerDialog(reminderHelper.context, reminder.hourOfDay, reminder.minuteOfHour, weekday, quantity, ReminderQuantityListener(v, reminderHelper))
        reminderHelper.quantityPickerDialog!!.show()
        reminderHelper.form.onReminderTimeTapped()
        Event.log(Event.AddMedSpotlightRefillQuantityEdited)
    }
}
