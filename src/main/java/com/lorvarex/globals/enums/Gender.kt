/*
 * Gender choices with a label string for each constant, written to JSON as a decapitalized name
 * and parsed back with Unknown as the fallback.
 */
package com.lorvarex.globals.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.lorvarex.R
import com.lorvarex.util.StringUtil

enum class Gender {
    Female, Male, NonBinary, Other, RatherNotSay, Unknown;

    /**
     * Unknown maps to the not-sure string, so an unparsed value still shows a label.
     */
    val labelResource : Int
        get() = when(this) {
            Female -> R.string.gender_female
            Male -> R.string.gender_male
            NonBinary -> R.string.gender_non_binary
            Other -> R.string.non_binary_other
            RatherNotSay -> R.string.gender_rather_not_say
            Unknown -> R.string.not_sure
        }

    /**
     * The serialized form is the name passed through decapitalize, and fromString reads it
     * back ignoring case.
     */
    @JsonValue
    override fun toString(): String {
        return StringUtil.decapitalize(name)
    }

    companion object {
        @JsonCreator
        fun fromString(value: String): Gender {
            // An unmatched string such as "woman" gives Unknown rather than throwing.
            return values().firstOrNull { it.name.equals(value, true) } ?: Gender.Unknown
        }
    }
}
