/*
 * Adds to a schedulable a target value that can differ by date.
 */
package com.lorvarex.domain.interfaces

import org.joda.time.LocalDate

interface Tracked : SchedulableDeprecated {
    var targetValue: Double
    val isTargetType: Boolean
    fun targetForDate(date: LocalDate): Double
}
