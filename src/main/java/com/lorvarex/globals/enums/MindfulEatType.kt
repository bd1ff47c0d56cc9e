/*
 * Two-state mindful-eating rating with a label, an icon and display text for each constant, plus a
 * lookup by ordinal that falls back to OnTrack.
 */
package com.lorvarex.globals.enums

import com.lorvarex.R
import com.lorvarex.util.StringUtil
import kotlin.jvm.JvmStatic

enum class MindfulEatType {
    OffTrack, OnTrack;

    val labelResource: Int
            get() = when(this) {
        OffTrack -> R.string.meds_mindful_eat_off_track
        OnTrack -> R.string.meds_mindful_eat_on_track
    }

    val drawableResId: Int get() = when(this) {
        OffTrack -> R.drawable.ic_mindful_eat_off_track
        OnTrack -> R.drawable.ic_mindful_eat_on_track
    }

    /**
     * Resolved through labelResource, so the text always matches that label.
     */
    val displayString: String
        get() = StringUtil.getString(labelResource)

    companion object {
        @JvmStatic
        fun getFromOrdinal(ordinal: Int): MindfulEatType {
            // Ordinal 0 gives OffTrack and 1 gives OnTrack; any ordinal of 2 or more also returns
            // OnTrack.
            return if (ordinal < values().size) {
                values()[ordinal]
            }
            else {
                "getFromOrdinal invalid ordinal: $ordinal"
                OnTrack
            }
        }
    }
}
