/*
 * Callback that opens the TEACH_POINTS screen on the held NuxActivity.
 */
package com.lorvarex.ui.activities

internal class TeachReminderConfirmNavPoints(private val activity: NuxActivity) : () -> Unit {
    override fun invoke() { activity.open(NuxActivity.Screen.TEACH_POINTS) }
}
