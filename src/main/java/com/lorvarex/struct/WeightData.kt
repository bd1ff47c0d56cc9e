package com.lorvarex.struct

import com.lorvarex.R
import com.lorvarex.util.StringUtil

data class WeightData(val weight: Double) : SampleData {

    override fun isValidSample() = weight > 0

    override fun getData() = listOf(weight)

    /**
     * Mirrors isValidSample: a zero or negative weight gets a message, a valid weight gets null.
     */
    override fun getErrorMessage() =
        if (weight <= 0)
            StringUtil.getString(R.string.weight_scaled_error_invalid_weight)
        else
            null

}
