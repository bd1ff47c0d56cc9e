/*
 * Wraps one weight reading as SampleData, valid only when positive.
 */
package com.lorvarex.struct

import com.lorvarex.R
import com.lorvarex.util.StringUtil

data class WeightData(val weight: Double) : SampleData {

    override val isValidSample get() = weight > 0

    override val data get() = listOf(weight)

    /**
     * Error text only for zero or negative weight, else null.
     */
    override val errorMessage get() =
        if (weight <= 0)
            StringUtil.getString(R.string.weight_scaled_error_invalid_weight)
        else
            null

}
