/*
 * Onboarding states that Jackson writes through StringUtil.decapitalize of the constant name and
 * reads back by a case-insensitive name match. Any string that matches no constant becomes Unknown
 * instead of failing.
 */
package com.lorvarex.globals.enums.community

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.lorvarex.util.StringUtil

enum class OnboardingState {
    None,
    Completed,
    Dismissed,
    Refresh,
    Unknown;

    @JsonValue
    override fun toString(): String {
        return StringUtil.decapitalize(this.name)
    }

    companion object {
        @JsonCreator
        fun fromString(value: String): OnboardingState {
            return OnboardingState.values().find { it.name.equals(value, true) } ?: Unknown
        }
    }
}
