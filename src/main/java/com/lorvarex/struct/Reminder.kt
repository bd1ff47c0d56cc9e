package com.lorvarex.struct

import com.lorvarex.domain.Dose
import com.lorvarex.domain.interfaces.Schedulable
import com.lorvarex.util.DateUtil
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

/**
 * isSelected starts true and takeCount starts at zero.
 */
class Reminder(var schedulable: Schedulable, var time: DateTime) {
    var takeCount: Int = 0
    var dose: Dose? = null
    var isSelected: Boolean = true

    /**
     * The time comes from the dose's timeOrSnooze, and the dose is kept for later comparisons.
     */
    constructor(dose: Dose) : this(dose.schedulable, dose.timeOrSnooze) {
        this.dose = dose
    }

    // prefers the dose's event time over the reminder time
    private fun getCompareTime(): DateTime {
        return dose?.eventTime ?: time
    }

    /**
     * True only when a dose exists and its offset differs from the device's current offset.
     * Reminders without a dose never count.
     */
    private fun hasTimeZoneDiff(): Boolean {
        val dose = this.dose
        return dose != null && dose.timeZone != DateUtil.currentOffsetSeconds()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Reminder) return false

        if (schedulable != other.schedulable) return false
        if (getCompareTime().isEqual(other.getCompareTime())) return true
        // When either side has an offset difference, both instants are rebuilt as local date-times
        // with their own chronology and compared again.
        if (hasTimeZoneDiff() || other.hasTimeZoneDiff()) {
            val time1 = LocalDateTime(getCompareTime().millis, getCompareTime().chronology)
            val time2 = LocalDateTime(other.getCompareTime().millis, other.getCompareTime().chronology)

            if (time1.isEqual(time2)) {
                return true
            }
        }
        return false
    }

    /**
     * Built from the schedulable alone: equals also matches reminders whose times differ in zone or
     * offset, so the compare time can't take part.
     */
    override fun hashCode(): Int {
        return schedulable.hashCode()
    }
}
