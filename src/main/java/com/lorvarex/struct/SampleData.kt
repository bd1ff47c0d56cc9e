/*
 * Contract for sampled values with a validity flag; errorMessage defaults to null.
 */
package com.lorvarex.struct

interface SampleData {
    val isValidSample: Boolean
    val data: List<Double>
    val errorMessage: String?
        get() = null
}
