/*
 * Joda-Time helpers that turn stored second counts into DateTime and back, compare dates with
 * today, and build user-facing day and time text. They also build keys from time and weekday, and
 * convert to and from the rfc5545 DateTime.
 */
@file:JvmName("DateExtensionsKt")

package com.lorvarex.extensions

import android.text.format.DateFormat
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.globals.enums.Frequency
import com.lorvarex.util.DateUtil
import com.lorvarex.util.StringUtil
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

/**
 * Both reference instants are built in the default time zone, so their millis depend on the
 * device's zone.
 */
val epoch2010Millis = DateTime(2010, 1, 1, 0, 0).millis
val epoch2001Millis = DateTime(2001, 1, 1, 0, 0).millis

// values before 2010 are taken as counted from 2001 instead of 1970
fun Long.dateFromSeconds(): DateTime {
    // For example, 300,000,000 seconds is about 9.5 years after 1970, which is below 2010, so it
    // is shifted to about mid-2010 counted from 2001.
    var millis = this * 1000
    if (millis < epoch2010Millis) {
        millis += epoch2001Millis
    }
    return DateTime(millis)
}

fun DateTime.seconds(): Long {
    // Division truncates leftover milliseconds and does not undo the 2001 shift, so a round trip
    // returns the same value only for times after 2010.
    return this.millis.div(1000)
}

fun LocalDate.isInCurrentMonth(): Boolean {
    return (this.year == LocalDate().year &&
            this.monthOfYear == LocalDate().monthOfYear)
}

fun LocalDate.isToday(): Boolean {
    return this.isEqual(LocalDate())
}

fun LocalDate.lastDayOfMonth(): Int {
    return this.dayOfMonth().maximumValue
}

fun LocalDate.daysSinceText(): String {
    // Future dates give a negative count and fall through to the full month-day text; three days
    // ago gives the weekday name.
    val daysAgo = Days.daysBetween(this, LocalDate()).days
    return if (daysAgo == 0) {
        StringUtil.getString(R.string.today)
    } else if (daysAgo == 1) {
        StringUtil.getString(R.string.yesterday)
    } else if (2 <= daysAgo && daysAgo <= 7) {
        StringUtil.getStringWithArgs(R.string.toast_perfect_day_on, this.toString(DateUtil.weekdayPattern))
    } else {
        StringUtil.getStringWithArgs(R.string.toast_perfect_day_on, this.toString(DateUtil.FORMAT_FULL_MONTH_DAY))
    }
}

fun DateTime.formattedTime(): String {
    // The device's 24-hour setting gives either "14:05" or "2:05PM".
    val pattern = if (DateFormat.is24HourFormat(MangoApp.instance)) {
        "H:mm"
    } else {
        "h:mma"
    }
    return this.toString(pattern)
}

fun DateTime.timeAndWeekdayKey(freq: Frequency): String {
    // The time of day is read in the DateTime's own chronology and zone.
    val localTime = LocalTime(this.millis, this.chronology)
    val weekday = if (freq.isWeekly) {
        (DateUtil.dayOfWeekSundayZero(this))
    } else {
        -1
    }
    // A non-weekly frequency gives keys such as "09:30:00+-1", so occurrences on different
    // weekdays share one key.
    return "${DateTimeFormat.forPattern("HH:mm:ss").print(localTime)}+$weekday"
}

fun org.dmfs.rfc5545.DateTime.toJodaDateTime(): DateTime {
    // The timestamp is read as UTC and its wall-clock fields are then kept in the default zone, so
    // the clock reading survives while the instant shifts.
    return DateTime(this.timestamp, DateTimeZone.UTC)
            .withZoneRetainFields(DateTimeZone.getDefault())
}

fun DateTime.toRfc5545DateTime(): org.dmfs.rfc5545.DateTime {
    // This reverses toJodaDateTime: the local wall-clock fields are reinterpreted as UTC before
    // their millis are taken.
    return org.dmfs.rfc5545.DateTime(this
            .withZoneRetainFields(DateTimeZone.UTC)
            .millis)
}
