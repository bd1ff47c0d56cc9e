/*
 * Symptom kinds that Jackson writes as StringUtil.decapitalize of the constant name and reads back
 * ignoring case. Unmatched strings become Unknown, and every constant keeps the default color.
 */
package com.lorvarex.globals.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.lorvarex.R
import com.lorvarex.util.StringUtil

enum class SymptomType(val color: Int = R.color.true_black) {
    Binary,
    Scale,
    Unknown;

    @JsonValue
    override fun toString(): String {
        return StringUtil.decapitalize(this.name)
    }

    companion object {
        @JsonCreator
        fun fromString(value: String): SymptomType {
            return SymptomType.values().find { it.name.equals(value, true) } ?: Unknown
        }
    }

}
