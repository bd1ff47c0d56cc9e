/*
 * Callback that opens the TEACH_SUMMARY screen on the held NuxActivity.
 */
package com.lorvarex.ui.activities

internal class TeachPointsNavSummary(private val activity: NuxActivity) : () -> Unit {
    override fun invoke() {
        activity.open(NuxActivity.Screen.TEACH_SUMMARY)
    }
}
