package com.lorvarex.util

import com.lorvarex.domain.Dose
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Whether the dose may be taken now. Today's doses always may; a dose of yesterday only in the first
 * 30 minutes after midnight and a dose of tomorrow only in the last 30 minutes before it (the same
 * cut-offs as User.untakenDosesInTakeWindow). Doses of any other day never may.
 */
fun Dose.isInTakeWindowNow(): Boolean {
    val date = eventTime?.toLocalDate() ?: return false
    val now = DateTime()
    return when (date) {
        LocalDate() -> true
        LocalDate().minusDays(1) -> now.minusMinutes(30).isBefore(now.withTimeAtStartOfDay())
        LocalDate().plusDays(1) -> now.plusMinutes(30).isAfter(now.plusDays(1).withTimeAtStartOfDay())
        else -> false
    }
}
