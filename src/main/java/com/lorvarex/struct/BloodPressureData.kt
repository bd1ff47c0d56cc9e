/*
 * Holds one blood pressure reading, listed as systolic then diastolic, and valid only when
 * systolic exceeds diastolic.
 */
package com.lorvarex.struct

import com.lorvarex.util.StringUtil

data class BloodPressureData(val systolic: Double, val diastolic: Double): SampleData {
    override val data: List<Double>
        get() = listOf(systolic, diastolic)
    override val errorMessage: String?
        get() {
            // For example, 80 over 120, or 120 over 120, returns the diastolic-greater message,
            // while 120 over 80 returns null.
            if (systolic <= diastolic) {
                return StringUtil.getString(app.lorvarex.R.string.sample_diastolic_greater_than_systolic)
            } else if (!isValidSample) {
                return StringUtil.getString(app.lorvarex.R.string.invalid_bp_range)
            }
            return null
        }

    override val isValidSample: Boolean
        get() = systolic > diastolic
}
