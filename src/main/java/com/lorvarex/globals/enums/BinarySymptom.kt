/*
 * Maps a yes/no/unknown answer to an icon and localized text, and rebuilds it from a JSON ordinal.
 */
package com.lorvarex.globals.enums

import androidx.annotation.DrawableRes
import com.fasterxml.jackson.annotation.JsonCreator
import com.lorvarex.R
import com.lorvarex.util.StringUtil

enum class BinarySymptom {
    Negative,
    Affirmative,
    Unknown;

    /**
     * Unknown yields -1 here rather than a resource id, so callers must check for it before
     * loading a drawable.
     */
    val drawableResId: Int
        get() = when (this) {
                Affirmative -> R.drawable.small_symptom_icon
                Negative -> R.drawable.small_efficacy_icon
                Unknown -> -1
            }

    /**
     * Same icons as drawableResId, but Unknown yields 0 instead of -1.
     */
    val colorImage: Int
        @DrawableRes
        get() = when (this) {
                Affirmative -> R.drawable.small_symptom_icon
                Negative -> R.drawable.small_efficacy_icon
                Unknown -> 0
            }

    fun displayString(): String {
        return when (this) {
            Affirmative -> StringUtil.getString(R.string.yes)
            Negative -> StringUtil.getString(R.string.no)
            Unknown -> ""
        }
    }

    companion object {
        @JsonCreator
        fun fromOrdinal(ordinal: Int): BinarySymptom {
            // For example, 1 gives Affirmative, while 5 or -1 give Unknown.
            return if (ordinal in 0 until values().size) { values()[ordinal] } else Unknown
        }
    }
}
