/*
 * Callback that opens the HABIT_FORM screen on the held NuxActivity.
 */
package com.lorvarex.ui.activities

internal class SuggestedHabitNavHabitForm(private val activity: NuxActivity) : () -> Unit {
    override fun invoke() { activity.open(NuxActivity.Screen.HABIT_FORM) }
}
