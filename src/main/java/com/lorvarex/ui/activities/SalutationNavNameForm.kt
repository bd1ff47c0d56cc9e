/*
 * Callback that opens the NAME_FORM screen on the held NuxActivity.
 */
package com.lorvarex.ui.activities

internal class SalutationNavNameForm(private val activity: NuxActivity) : () -> Unit {
    override fun invoke() {
        activity.open(NuxActivity.Screen.NAME_FORM)
    }
}
