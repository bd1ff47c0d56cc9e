/*
 * Tracks progress toward a maximum and derives the remaining amount, completion, activity and a
 * rounded percent.
 */
package com.lorvarex.struct

import kotlin.math.roundToInt

data class SchedulableProgress(var maxProgress: Int, var currentProgress: Int) {
    val remainingProgress: Int get() = maxProgress - currentProgress
    val isComplete: Boolean get() = remainingProgress == 0
    val isActive: Boolean get() = maxProgress > 0

    val currentProgressPercent: Int get() {
        if (maxProgress == 0) {
            return 0
        }
        // The guard above matters: 0 divided by 0 as doubles is NaN, and roundToInt throws on NaN.
        // Example: 2 of 3 gives 66.67, rounded to 67.
        return (currentProgress.toDouble()/ maxProgress.toDouble() * 100).roundToInt()
    }
}
