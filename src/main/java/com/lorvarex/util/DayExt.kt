package com.lorvarex.util

import com.lorvarex.domain.Day
import com.lorvarex.domain.Dose
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.interfaces.hasSchedule
import com.lorvarex.domain.interfaces.occurrencesOn

/**
 * Drops the progresses whose schedulable is gone or no longer an active target, before backfill
 * adds the missing ones. As in Day.updateExistingProgress, a progress that has an actual value is
 * kept.
 */
fun Day.removeInactiveProgresses() {
    val activeTargets = MangoORM.getUser().activeTargetSchedulables
    val inactive = getProgresses().filter { it.actual == null && (it.tracked == null || it.tracked !in activeTargets) }
    for (progress in inactive) {
        removeProgress(progress)
    }
}

/**
 * Gives the Day a not-yet-taken dose for each occurrence of an active scheduled schedulable that it
 * holds no dose for, so its untaken doses are the reminders due on that date.
 */
fun Day.addScheduledDoses() {
    for (schedulable in MangoORM.getUser().activeSchedulables) {
        if (!schedulable.hasSchedule) continue
        val times = getDosesForSchedulable(schedulable, true).map { it.eventTime }
        for (time in schedulable.occurrencesOn(getDate())) {
            if (times.none { it.isEqual(time) }) addDose(Dose(schedulable, time))
        }
    }
}
