/*
 * A mindful-eating sample made of an eat type and a note. It is valid only when a type is set and
 * the note passes isValidNote.
 */
package com.lorvarex.struct

import com.lorvarex.R
import com.lorvarex.globals.enums.MindfulEatType
import com.lorvarex.util.StringUtil

data class MindfulEatData(val eatType: MindfulEatType?, val noteText: String) : SampleDataWithNote {
    override val isValidSample: Boolean
        get() = !(eatType == null || !isValidNote)

    /**
     * A missing type is reported before any note error.
     */
    override val errorMessage: String?
        get() = if (eatType == null) {
                StringUtil.getString(R.string.error_invalid_eat_type)
            } else {
                if (!isValidNote)
                    StringUtil.getString(R.string.error_invalid_note)
                else
                    null
            }
    /**
     * The type is stored as its enum ordinal, so ordinal 2 becomes 2.0. A null type gives an empty
     * list.
     */
    override val data: List<Double>
        get() = if (eatType == null)
                emptyList()
            else
                listOf(eatType.ordinal.toDouble())
    override val note: String
        get() = noteText
}
