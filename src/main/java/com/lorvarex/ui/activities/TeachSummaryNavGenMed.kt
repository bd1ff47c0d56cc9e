/*
 * Callback that opens the GEN_MED_FORM screen on the held NuxActivity.
 */
package com.lorvarex.ui.activities

internal class TeachSummaryNavGenMed(private val activity: NuxActivity) : () -> Unit {
    override fun invoke() {
        activity.open(NuxActivity.Screen.GEN_MED_FORM)
    }
}
