/*
 * Holds the editable reminder state behind a schedule form: a frequency, the reminder dates, one
 * quantity per date, and a periodic interval count where 0 means not periodic. The constructor
 * runs reset(false), so the lateinit fields are set before any other call. setFrom copies state
 * from an existing Schedulable. update rebuilds the dates when the user picks another frequency
 * type. updateGuidedSchedule replaces everything with three consecutive daily dates.
 */
package com.lorvarex.struct

import com.lorvarex.domain.Med
import com.lorvarex.domain.interfaces.Schedulable
import com.lorvarex.domain.interfaces.frequency
import com.lorvarex.domain.interfaces.hasSchedule
import com.lorvarex.domain.interfaces.isPeriodic
import com.lorvarex.domain.interfaces.occurrencesInPeriodOrdered
import com.lorvarex.domain.interfaces.recurrenceInterval
import com.lorvarex.globals.enums.Frequency
import com.lorvarex.globals.enums.FrequencyType
import com.lorvarex.util.ScheduleUtil
import com.lorvarex.viewmodels.GuidedScheduleViewModel
import org.joda.time.DateTime

/**
 * Loads reminder times for a specific data type and populates an editable fields useful
 * for constructing the form.
 */
class FormReminders {
    lateinit var frequency: Frequency
    lateinit var dates: List<DateTime>
    lateinit var quantities: List<Double>
    /**
     * Zero marks a non-periodic schedule, and isPeriodic is derived only from this value.
     */
    var periodicOccurrences: Int = 0

    constructor() {
        reset(false)
    }

    val isPeriodic: Boolean
        get() = periodicOccurrences > 0

    /**
     * Builds reminderCount daily reminder times, each with quantity 1.0, and clears the periodic
     * state.
     */
    fun reset(reminderCount: Int) {
        val freq = Frequency.Daily
        this.dates = ScheduleUtil.buildReminderTimes(freq, reminderCount)
        this.quantities = List(dates.size) { 1.0 }
        this.frequency = freq
        this.periodicOccurrences = 0
    }

    fun reset(periodic: Boolean) {
        val freq = Frequency.Daily
        this.dates = ScheduleUtil.buildReminderTimes(freq, 1)
        this.quantities = listOf(1.0)
        this.frequency = freq
        // Choosing periodic starts at an interval of 2, which makes isPeriodic true.
        this.periodicOccurrences = if (periodic) 2 else 0
    }

    fun setFrom(schedulable: Schedulable) {
        // Without a schedule, every field keeps its current value.
        if (!schedulable.hasSchedule) return

        if (schedulable.isPeriodic) {
            frequency = schedulable.frequency
            dates = schedulable.occurrencesInPeriodOrdered
            // The interval is clamped to at least 1, so a periodic source with interval 0 still
            // reads as periodic.
            periodicOccurrences = Math.max(1, schedulable.recurrenceInterval)
        } else {
            frequency = schedulable.frequency
            dates = schedulable.occurrencesInPeriodOrdered
            periodicOccurrences = 0
        }

        // Quantities are replaced only for a Med; other types keep the previous list.
        if (schedulable is Med) {
            // A null map gives one 1.0 per date; otherwise the values are taken in the map's
            // iteration order.
            quantities = when (val map = schedulable.occurrenceQuantities) {
                null -> List(dates.size) { 1.0 }
                else -> map.values.toList()
            }
        }
    }

    fun setQuantity(quantity: Double) {
        val reminderCount = dates.size
        quantities = List(reminderCount) { quantity }
    }

    /**
     * The count comes from the current dates. EveryXDays keeps an existing interval of 2 or more,
     * so an interval of 5 stays 5. The daily branches cap the count, so 12 reminders become 10.
     * Specific keeps the full count.
     */
    fun update(frequencyType: FrequencyType) {
        var reminderCount = dates.size

        // daily schedules hold at most 10 reminders
        when (frequencyType) {
            FrequencyType.EveryXDays -> {
                frequency = Frequency.Daily
                periodicOccurrences = Math.max(2, periodicOccurrences)
                reminderCount = minOf(reminderCount, 10)
            }
            FrequencyType.Specific -> {
                frequency = Frequency.Weekly
                periodicOccurrences = 0
            }
            else -> {
                frequency = Frequency.Daily
                periodicOccurrences = 0
                reminderCount = minOf(reminderCount, 10)
            }
        }

        //readjust the reminder times
        dates = ScheduleUtil.buildReminderTimes(frequency, reminderCount)
        // Any earlier quantities are discarded and reset to 1.0.
        quantities = List(reminderCount) { _ -> 1.0 }
    }

    fun updateGuidedSchedule(guidedSchedule: GuidedScheduleViewModel.GuidedSchedule) {
        frequency = Frequency.Weekly // All guided schedules are weekly
        // A disabled guided schedule starts one day after the chosen date and time.
        val startingDate = guidedSchedule.date.toDateTime(guidedSchedule.time).plusDays(if (guidedSchedule.enabled) 0 else 1)
        dates = listOf(
                startingDate,
                startingDate.plusDays(GUIDED_SCHEDULE_NEXT_DAY), // Next day
                startingDate.plusDays(GUIDED_SCHEDULE_TWO_DAYS) // Day after next
        )
        quantities = List(dates.size) { _ -> 1.0 }
    }

    companion object {
        const val GUIDED_SCHEDULE_NEXT_DAY = 1
        const val GUIDED_SCHEDULE_TWO_DAYS = 2
    }
}
