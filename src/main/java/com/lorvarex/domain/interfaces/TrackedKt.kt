/*
 * Extensions that decide whether a Tracked item is due on a date and whether it met or missed its
 * target there. Target-type items are judged by the Progress stored on the Day. Other items count
 * that day's doses whose taken state is an active take or as-needed, and compare that count with
 * the number of occurrences on the date.
 */
@file:JvmName("TrackedKt")

package com.lorvarex.domain.interfaces

import com.lorvarex.R
import com.lorvarex.domain.CheckIn
import com.lorvarex.domain.Day
import com.lorvarex.domain.Habit
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Progress
import com.lorvarex.util.StringUtil
import org.joda.time.LocalDate

/**
 * Only a target above 0.0 counts as due, so a target of exactly zero means not scheduled.
 */
fun Tracked.shouldOccurOn(date: LocalDate) = targetForDate(date) > 0.0

fun Tracked.progressForDate(date: LocalDate): Progress? {
    if (!this.isTargetType) {
        return null
    }
    // Only a Day that already exists is looked up, so a date with nothing stored gives null
    // progress.
    val day = MangoORM.getExistingDayForDate(date)
    return day?.getProgressForSchedulable(this)
}

fun Tracked.progressMadeForDay(date: LocalDate): String {
    val progress = this.progressForDate(date)
    // Non-target items and dates with no progress both give an empty string.
    if (progress == null) {
        return ""
    }
    return progress.actual.toString()
}

fun Tracked.getUnitFromValue(value: Double): String {
    return if (this is Habit) {
        this.habitType.getUnitLabel(value)
    } else if (this is CheckIn) {
        // The value is truncated for the plural choice, so 2.7 selects the form used for 2.
        StringUtil.getQuantityString(R.plurals.unit_check_ins, value.toInt())
    } else {
        ""
    }
}

fun Tracked.metTargetOnDay(day: Day): Boolean {
    val occurs = this.shouldOccurOn(day.getDate())
    if (!occurs) {
        return false
    }
    if (this.isTargetType) {
        val progress = day.getProgressForSchedulable(this)
        return progress?.targetMet() ?: false
    } else {
        // count doses that are active takes or taken as needed
        val takes = day.getDosesForSchedulable(this)
                .filter { it.taken.isActiveTakeOrAsNeeded }
                .size
        val expectedTimes = this.occurrencesOn(day.getDate())
        // Takes beyond the expected count still count as met.
        return takes >= expectedTimes.size
    }
}

fun Tracked.missedTargetOn(day: Day): Boolean {
    // Today and future days are never before today, so they can never be missed.
    val isRecentDay = day.getDate().isBefore(LocalDate())
    // only a past day that has doses can be missed
    if (isRecentDay && !day.getDoses().isEmpty()) {
        if (this.isTargetType) {
            if (!this.shouldOccurOn(day.getDate())) {
                return false
            }
            // A due target-type item that has no progress on a past day counts as missed.
            val progress = day.getProgressForSchedulable(this) ?: return true
            return !progress.targetMet()
        } else {
            // count doses that are active takes or taken as needed
            val takes = day.getDosesForSchedulable(this)
                    .filter { it.taken.isActiveTakeOrAsNeeded }
                    .size
            val expectedTimes = this.occurrencesOn(day.getDate())
            // This branch does not check shouldOccurOn; with zero occurrences the comparison is 0
            // < 0, so the day is not missed.
            return takes < expectedTimes.size
        }
    }
    return false
}
