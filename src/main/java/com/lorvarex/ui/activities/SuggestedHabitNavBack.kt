/*
 * Back callback: opens ADDED_MED_LIST through openScreen on the NuxActivity, passing
 * NUXHabitBackTapped.
 */
package com.lorvarex.ui.activities

import com.lorvarex.globals.enums.Event

internal class SuggestedHabitNavBack(private val activity: NuxActivity) : () -> Unit {
    override fun invoke() {
        activity.openScreen(NuxActivity.Screen.ADDED_MED_LIST, Event.NUXHabitBackTapped)
    }
}
