/*
 * Describes the kind of schedule a user picks. For each kind it supplies the display text, the
 * option values and titles for its follow-up questions, and a fixed position number. TAN has no
 * follow-up questions, so its list and label properties return null. fromString parses by the
 * localized display text, not by the constant name.
 */
package com.lorvarex.globals.enums

import com.lorvarex.R
import com.lorvarex.util.StringUtil
import kotlin.jvm.JvmStatic

/**
 * The specific type of frequency the user has chosen
 */
enum class FrequencyType {
    Daily, EveryXDays, Specific, TAN;

    val displayString: String
        get() = when (this) {
                Daily -> StringUtil.getString(R.string.frequency_daily)
                EveryXDays -> StringUtil.getString(R.string.frequency_every_x_days)
                Specific -> StringUtil.getString(R.string.frequency_specific)
                TAN -> StringUtil.getString(R.string.frequency_as_needed)
            }

    /**
     * Option values for the frequency question are 1 to 10 for Daily and EveryXDays, and 1 to 14
     * for Specific.
     */
    val frequencyQuestionValues: List<Int>?
        get() = when (this) {
                Daily -> (1..10).toList()
                EveryXDays -> (1..10).toList()
                Specific -> (1..14).toList()
                TAN -> null
            }

    /**
     * Positions start at 1, so they are one more than the ordinal; Daily is 1 while its ordinal is
     * 0.
     */
    val arrayValuePosition: Int
        get() = when (this) {
                Daily -> 1
                EveryXDays -> 2
                Specific -> 3
                TAN -> 4
            }

    val reminderTimeQuestionLabel: String?
        get() = when (this) {
                // Daily and EveryXDays share the same reminder-time title.
                Daily -> StringUtil.getString(R.string.QuestionTitleCustomTakeDaily)
                EveryXDays -> StringUtil.getString(R.string.QuestionTitleCustomTakeDaily)
                Specific -> StringUtil.getString(R.string.QuestionTitleCustomTakeSpecific)
                TAN -> null
            }

    val frequencyQuestionLabel: String?
        get() = when (this) {
                Daily -> StringUtil.getString(R.string.QuestionTitleCustomDoses)
                EveryXDays -> StringUtil.getString(R.string.QuestionTitleCustomExpected)
                Specific -> StringUtil.getString(R.string.QuestionTitleCustomWeekly)
                TAN -> null
            }

    val isDaily: Boolean
        get() = this == Daily

    val isEveryXDays: Boolean
        get() = this == EveryXDays

    val isSpecific: Boolean
        get() = this == Specific

    val isTAN: Boolean
        get() = this == TAN

    companion object {
        @JvmStatic
        fun fromString(value: String): FrequencyType? {
            // Matches the display string for the current locale, ignoring case, so the same input
            // can parse differently under another language. No match returns null rather than a
            // fallback constant.
            return values().find { it.displayString.equals(value, true) }
        }
    }
}
