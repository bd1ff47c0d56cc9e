/*
 * Declares the quantity, dose-strength and refill state of a consumable schedulable, which the
 * Consumed extension functions read and update.
 */
package com.lorvarex.domain.interfaces

import com.lorvarex.globals.enums.RefillStatus
import java.util.SortedMap
import org.joda.time.DateTime
import org.joda.time.LocalDate

interface Consumed : SchedulableDeprecated {
    var expectedRefill: LocalDate?
    var refillStatus: RefillStatus
    var refilledOn: LocalDate?
    override var dosesPerPeriod: Double

    var quantityRemaining: Double
    var quantityWhenFull: Double

    val quantityPerUnit: Double

    var unitsPerDose: Double

    var refillsRemaining: Int
    val needsRefill: Boolean

    val remainingText: String

    var doseStrength: String?
    var doseStrengthHistory: SortedMap<DateTime, String>


    fun isRefillable(): Boolean

    fun isEmpty(): Boolean

    /**
     * When false, decrementQuantity and incrementQuantity leave quantityRemaining unchanged and
     * getDosesRemaining returns -1.
     */
    val doesDecrement: Boolean

}
