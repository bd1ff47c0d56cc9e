/*
 * Holds one glucose reading and its note; only readings above zero are valid.
 */
package com.lorvarex.struct

data class BloodGlucoseData(val  glucoseLevel: Double, val noteText: String) : SampleDataWithNote {
    override val data: List<Double>
        get() = listOf(glucoseLevel)

    override val note: String
        get() = noteText

    override val isValidSample: Boolean
        get() = glucoseLevel > 0.0
}
