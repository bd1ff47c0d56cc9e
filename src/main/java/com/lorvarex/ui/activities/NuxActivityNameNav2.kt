/*
 * Opens the confetti screen only when no activation code is set; otherwise does nothing.
 */
package com.lorvarex.ui.activities

class NuxActivityNameNav2(private val activity: NuxActivity) : () -> Unit by ({
    if (activity.nuxState.activationCode == null) {
        activity.open(NuxActivity.Screen.CONFETTI)
    }
})
