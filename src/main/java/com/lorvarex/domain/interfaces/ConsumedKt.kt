@file:JvmName("ConsumedKt")

package com.lorvarex.domain.interfaces

import com.lorvarex.R
import com.lorvarex.domain.Day
import com.lorvarex.domain.Dose
import com.lorvarex.domain.Med
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.Taken
import com.lorvarex.util.StringUtil
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import kotlin.math.ceil

/*
* Basic Quantity methods
*/

fun Consumed.updateDoseStrengthHistory(updatedDate: DateTime) {
    val doseStrength: String = this.doseStrength ?: ""
    // Adds an entry only when the strength differs from the newest one, so repeated saves add
    // nothing. A null strength is recorded as "".
    if (doseStrengthHistory.isEmpty() || doseStrengthHistory[doseStrengthHistory.lastKey()] != doseStrength) {
        doseStrengthHistory[updatedDate] = doseStrength
    }
}

fun Consumed.decrementQuantity(quantity: Double) {
    if (doesDecrement) {
        val amountToDecrement = quantityPerUnit * quantity
        // Clamped so quantityRemaining never drops below zero. For example, 2 remaining minus 3
        // gives 0.
        quantityRemaining = quantityRemaining - Math.min(amountToDecrement, quantityRemaining)
    }
}

fun Consumed.incrementQuantity(quantity: Double) {
    if (doesDecrement) {
        val amountToIncrement = quantityPerUnit * quantity
        quantityRemaining += amountToIncrement
    }
}

/*
* Helpers for date and time data about this consumable
*/

fun Consumed.getDosesRemaining(includePartial: Boolean = false): Int {
    // -1 means the count cannot be computed, and lastDoseDate checks for it.
    if (!doesDecrement || this.unitsPerDose == 0.0) {
        return -1
    }

    if (this is Med && !this.hasSameQuantityForAllReminders) {
        // We can't do the simple calculation of dividing a quantity by the unitsPerDose if
        // this is a Med and each reminder consumes a different quantity. For this case, we have
        // to actually programmatically count out each dose and the amount it consumes until
        // we run out of quantity
        var count = 0
        var qty = quantityRemaining
        var startTime = DateTime()
        while (qty > 0) {
            // Requests ceil(qty) occurrences per batch, for example 3 for 2.5 left. The loop
            // repeats if those do not use up the quantity.
            val occurrences = nextOccurrences(startTime, ceil(qty).toInt())
            for (occurrence in occurrences) {
                val dose = this.getQuantityForOccurrence(occurrence)
                if (dose > qty) {
                    // If we are at the case where we're on our last dose,
                    // then count it as a dose if our quantity is greater than zero
                    // If there's, say, half a pill left, then I'd say it counts as a half dose!
                    // A user would still want to know when they are supposed to take their med.
                    if (includePartial && qty > 0) count++
                    qty -= dose
                    break
                }
                count++
                qty -= dose
            }

            // The next batch starts one day after the last occurrence. An empty batch ends the
            // loop.
            startTime = occurrences.lastOrNull()?.plusDays(1)
                    ?: // shouldn't happen, but sloppily avoid infinite loop
                    break
        }

        return count
    }

    var lastDeductedQuantity = quantityPerUnit
    if (this is Med && this.hasSameQuantityForAllReminders) {
        lastDeductedQuantity = this.occurrenceQuantities?.values?.firstOrNull() ?: quantityPerUnit
    }

    // For example, 5 remaining at 2 per dose gives 2.5. That is 3 doses with includePartial and 2
    // without.
    val rawCount = quantityRemaining / lastDeductedQuantity
    return if (includePartial) {
        ceil(rawCount).toInt()
    } else {
        rawCount.toInt()
    }
}


private fun Consumed.getEarliestUntakenDoseFor(date: LocalDate): Dose? {
    val day: Day = MangoORM.getExistingDayForDate(date) ?: return null
    // Backfilled first so the day's doses exist before filtering.
    day.backfillDoses()

    return day.getDosesForSchedulable(this)
            .filter { it.taken == Taken.NotYet }
            .takeIf { it.isNotEmpty() }?.first()
}

val Consumed.lastDoseDate: LocalDate?
    get() {
        val currentCount: Int = getDosesRemaining()
        if (currentCount == -1) return null

        val bufferDate = getEarliestUntakenDoseFor(Mango.today())
                ?.eventTime
                ?.plusDays(1)  // Better not to have an off-by-1 error in the last date.

        val validNextDoseTimes = nextOccurrences(
                from = bufferDate ?: DateTime(),
                count = currentCount
        )

        // With no occurrences left, the last dose is today.
        return if (validNextDoseTimes.isEmpty()) Mango.today() else validNextDoseTimes.last().toLocalDate()
    }

/**
 * Int.MAX_VALUE when there is no last dose date, no decrementing or no schedule.
 */
val Consumed.daysRemaining: Int
    get() = lastDoseDate
            ?.takeIf { doesDecrement && hasSchedule }
            ?.let { Days.daysBetween(LocalDate(), it).days }
            ?: Int.MAX_VALUE

// accommodates negative numbers
val Consumed.daysRemainingText: String
    get() {
        val remaining = daysRemaining
        // Days beyond the user's refill reminder window give empty text.
        if (remaining > MangoORM.getUser().getDaysForRefillReminder()) return ""

        return when {
            remaining <= 0 -> StringUtil.getString(R.string.days_remaining_none)
            else -> StringUtil.getQuantityStringWithArgs(R.plurals.days_remaining, remaining, remaining)
        }
    }
