/*
 * Callback that opens the ACTIVATION_FORM screen on the held NuxActivity.
 */
package com.lorvarex.ui.activities

internal class SalutationNavActivationForm(private val activity: NuxActivity) : () -> Unit {
    override fun invoke() {
        activity.open(NuxActivity.Screen.ACTIVATION_FORM)
    }
}
