/*
 * Two extensions on SchedulableDeprecated that write derived data back onto the receiver. One
 * fills its adherence counts from OccurrenceDataSource, for all time and for the current month.
 * The other rebuilds its alarm list from its ordered occurrences in the period, after first
 * setting the period fields (units, count and start) that those alarms are relative to.
 */
package com.lorvarex.domain.interfaces

import com.lorvarex.domain.Alarm
import com.lorvarex.persistence.sql.OccurrenceDataSource
import com.lorvarex.struct.TakeTuple
import com.lorvarex.util.DateUtil
import org.joda.time.LocalDate

fun SchedulableDeprecated.dehydrateAdherence() {
    val allTakes: TakeTuple? = OccurrenceDataSource.allTakes(iden)
    // A null TakeTuple counts as zero takes and zero misses.
    lifetimeTakes = allTakes?.takes ?: 0
    lifetimeMisses = allTakes?.misses ?: 0
    // LocalDate() is today in the default zone, so "current" means the calendar month that
    // contains today.
    val currentMonthTakes: TakeTuple? = OccurrenceDataSource.takesForMonth(LocalDate(), iden)
    currentTakes = currentMonthTakes?.takes ?: 0
    currentMisses = currentMonthTakes?.misses ?: 0
}

fun SchedulableDeprecated.dehydrateToAlarms() {
    val alarms = mutableListOf<Alarm>()
    // The list is cleared before the as-needed return, so an as-needed item ends with no alarms
    // rather than stale ones.
    this.alarms = mutableListOf()
    // we need to bail if this is an as-needed dose; no alarms
    if (takeAsNeeded) {
        return
    }
    val occurrences = this.occurrencesInPeriodOrdered
    this.periodic = this.isPeriodic
    this.started = recurrenceStart
    if (this.isPeriodic) {
        this.numberOfPeriods = this.interval
    } else {
        this.numberOfPeriods = 1
    }
    if (this.isWeeklyFrequency) {
        this.periodUnits = "weeks"
        this.periodStart = started.toLocalDate()
        // Joda numbers weekdays Monday=1 to Sunday=7, so subtracting the weekday moves back to the
        // preceding Sunday: a Wednesday (3) minus 3 days is the Sunday before it.
        if (periodStart.dayOfWeek != 7) {
            periodStart = periodStart.minusDays(periodStart.dayOfWeek().get())
        } // otherwise we start on Sunday
    } else if (this.isMonthlyFrequency) {
        this.periodUnits = "months"
        this.periodStart = started.toLocalDate().withDayOfMonth(1)
    } else {
        this.periodUnits = "days"
        this.periodStart = started.toLocalDate()
    }
    // Each occurrence becomes one alarm holding its day within the period (0 for daily schedules)
    // and its time of day in seconds.
    occurrences.map { occurrence ->
        val newAlarm = Alarm()
        if (isWeeklyFrequency) {
            newAlarm.dayOfPeriod = DateUtil.dayOfWeekSundayZero(occurrence)
        } else if (isMonthlyFrequency) {
            newAlarm.dayOfPeriod = occurrence.dayOfMonth
        } else {
            newAlarm.dayOfPeriod = 0
        }
        newAlarm.secondOfDay = occurrence.secondOfDay

        // Only a Consumed item supplies its own units per dose; any other item, or a null value,
        // gets 1.0.
        newAlarm.unitsPerDose = (this as? Consumed)?.unitsPerDose ?: 1.0
        newAlarm.note = this.note ?: ""

        newAlarm.edit()
        alarms.add(newAlarm)
    }
    this.alarms = alarms
    this.alarms.forEach { alarm -> alarm.toString() }
}
