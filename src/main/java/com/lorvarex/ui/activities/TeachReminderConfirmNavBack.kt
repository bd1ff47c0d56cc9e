/*
 * Back callback: opens TEACH_REMINDER through openScreen on the NuxActivity, passing
 * TeachingMomentStep2BackTapped along with the screen.
 */
package com.lorvarex.ui.activities

import com.lorvarex.globals.enums.Event

internal class TeachReminderConfirmNavBack(private val activity: NuxActivity) : () -> Unit {
    override fun invoke() {
        activity.openScreen(NuxActivity.Screen.TEACH_REMINDER, Event.TeachingMomentStep2BackTapped)
    }
}
