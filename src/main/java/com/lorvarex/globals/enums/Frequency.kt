/*
 * General repeat interval, with a boolean check for each constant except None, plus the title
 * resource for its day-picker question.
 */
package com.lorvarex.globals.enums

import com.lorvarex.R

/**
 * The general frequency.
 */
enum class Frequency {
    Daily, Weekly, None, Monthly, Yearly;

    /**
     * Only Weekly uses the weekly-day title; every other constant, None included, gets the plain
     * select-day title.
     */
    val labelResource: Int
        get() = if (isWeekly) {
            R.string.QuestionEnumTitleSelectWeeklyDay
        } else {
            R.string.QuestionEnumTitleSelectDay
        }

    val isDaily: Boolean
        get() = this == Daily

    @Deprecated("")
    val isMonthly: Boolean
        get() = this == Monthly

    val isWeekly: Boolean
        get() = this == Weekly

    @Deprecated("")
    val isYearly: Boolean
        get() = this == Yearly
}
