/*
 * Callback that runs checkAddFirstTake on the NuxActivity and only then opens ADDED_MED_LIST.
 */
package com.lorvarex.ui.activities

internal class TeachSummaryNavList(private val activity: NuxActivity) : () -> Unit {
    override fun invoke() {
        activity.checkAddFirstTake()
        activity.open(NuxActivity.Screen.ADDED_MED_LIST)
    }
}
