package com.lorvarex.util

import com.lorvarex.domain.Dose
import com.lorvarex.globals.Const
import org.joda.time.DateTime

/**
 * Whether the dose may be taken now: from EARLY_TAKE_WINDOW_MINUTES before its time (so a dose of
 * tomorrow in the last 30 minutes before midnight, the cut-off of User.untakenDosesInTakeWindow)
 * until Home's 00:05 points refresh (ScheduledTasksTickRunnable) counts its day: a dose left untaken
 * then is missed there (Day._updateDoses), the last backfill of its Day.
 */
fun Dose.isInTakeWindowNow(): Boolean {
    val time = eventTime ?: return false
    val now = DateTime()
    return !now.isBefore(time.minusMinutes(Const.EARLY_TAKE_WINDOW_MINUTES)) &&
        now.isBefore(time.toLocalDate().plusDays(1).toDateTimeAtStartOfDay().plusMinutes(5))
}
