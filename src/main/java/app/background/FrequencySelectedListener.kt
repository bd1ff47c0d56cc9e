/*
 * Handles a pick on the frequency wheel, where position 1 means weekly and every other position
 * means daily. Only when that differs from the stored frequency are the reminder dates rebuilt,
 * with their count clamped to the largest number the new frequency allows, before the number wheel
 * and form are refreshed. Events are logged on every pick, changed or not, but only for the two
 * form types matched below.
 */
package app.background

import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.globals.Const
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Frequency
import com.lorvarex.ui.fragments.meds.MedFormFragment
import com.lorvarex.ui.views.schedulables.SchedulableSpotlightFrequencyView
import com.lorvarex.util.ReminderHelper
import com.lorvarex.util.ScheduleUtil

class FrequencySelectedListener(val helper: ReminderHelper) : WheelPicker.OnItemSelectedListener {
    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        val freq = when(position) {
            1 -> { Frequency.Weekly }
            else -> { Frequency.Daily }
        }

        if(this.helper.form.reminders.frequency != freq) {
            this.helper.form.reminders.frequency = freq

            // If we are showing weekly/daily numbers and it exceeds the selected frequency, reduce it
            // to the max frequency amount.
            var dateCount = this.helper.form.reminders.dates.size

            val numbers = if(this.helper.form.reminders.frequency.isWeekly) { Const.frequency_numbers_weeks } else { Const.frequency_numbers_days }
            // The last entry of the numbers list is used as the upper limit for the date count.
            val maxOccurrenceCount = numbers[numbers.size - 1]
            if(dateCount > maxOccurrenceCount) {
                dateCount = maxOccurrenceCount
                // The wheel is 0-based, so a limit of 4 selects position 3, matching the +1 used
                // when a count is read from that wheel.
                this.helper.form.frequencyInputNumber.selectedItemPosition = dateCount - 1
            }

            this.helper.form.reminders.dates = ScheduleUtil.buildReminderTimes(this.helper.form.reminders.frequency, dateCount)
            this.helper.updateFrequencyNumbers()
            this.helper.form.refreshFrequency()
        }

        // Other form types get no events logged.
        when(val form = this.helper.form) {
            is MedFormFragment, is SchedulableSpotlightFrequencyView -> {
                Event.log( if(form.reminders.frequency.isDaily) {Event.AddmedDailyReminderTimeTapped} else { Event.AddmedWeeklyReminderTimeTapped} )
                Event.log(Event.AddMedSpotlightFrequencyEdited)
            }
        }
    }
}
