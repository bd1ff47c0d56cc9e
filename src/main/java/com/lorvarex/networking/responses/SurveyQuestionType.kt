/*
 * Question kinds; Jackson writes each one through toString, which passes the name to
 * StringUtil.decapitalize.
 */
package com.lorvarex.networking.responses

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.lorvarex.util.StringUtil

enum class SurveyQuestionType {
    Text, Choice, Unknown;

    @JsonValue
    override fun toString(): String = StringUtil.decapitalize(name)

    companion object {
        @JvmStatic
        @JsonCreator
        fun fromString(value: String) = values().firstOrNull { it.name.equals(value, true) } ?: Unknown
    }
}
