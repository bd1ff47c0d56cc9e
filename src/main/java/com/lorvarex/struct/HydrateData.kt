/*
 * A hydration sample holding a serving count, valid only when it is positive.
 */
package com.lorvarex.struct

import com.lorvarex.R
import com.lorvarex.util.StringUtil

data class HydrateData(val servings: Double) : SampleData {
    override val isValidSample: Boolean
        get() = servings > 0

    /**
     * Zero or negative servings return the error text; other values return null.
     */
    override val errorMessage: String?
        get() = if (servings <= 0) {
            StringUtil.getString(R.string.error_invalid_value_servings)
        } else {
            null
        }
    override val data: List<Double>
        get() = listOf(servings)
}
