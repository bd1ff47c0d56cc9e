/*
 * A mood sample whose value is always accepted, so only its note can make it invalid.
 */
package com.lorvarex.struct

import com.lorvarex.R
import com.lorvarex.util.StringUtil

data class MoodData(val mood: Double, val noteText: String) : SampleDataWithNote {
    override val isValidSample: Boolean
        get() = isValidNote

    /**
     * Returns the note error text, or null when the note is valid.
     */
    override val errorMessage: String?
        get() = if (!isValidNote) StringUtil.getString(R.string.error_invalid_note) else null
    override val data: List<Double>
        get() = listOf(mood)

    override val note: String
        get() = noteText
}
