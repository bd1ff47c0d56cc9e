/*
 * Extends Schedulable with alarms, current and lifetime take and miss counters, a best month and
 * percent, and period settings that each implementer must also carry.
 */
package com.lorvarex.domain.interfaces

import com.lorvarex.domain.Alarm
import org.joda.time.DateTime
import org.joda.time.LocalDate

interface SchedulableDeprecated : Schedulable {
    var alarms: List<Alarm>
    var bestMonthID:String?
    var bestPercent: Int
    var currentMisses: Int
    var currentTakes: Int
    var dosesPerPeriod: Double
    var lifetimeMisses: Int
    var lifetimeTakes: Int
    var numberOfPeriods: Int
    var periodStart: LocalDate
    var periodUnits: String
    var periodic: Boolean
    var started: DateTime
}
