package com.lorvarex.ui.activities

class NuxActivityNameNav1(private val activity: NuxActivity) : () -> Unit by ({
    /**
     * Set before navigating, so it is already true whichever screen opens next.
     */
    activity.nuxState.hasHadNameRequested = true

    // Without an activation code the flow continues with the salutation screen.
    if (activity.nuxState.activationCode == null) {
        activity.open(NuxActivity.Screen.SALUTATION)
    } else {
        // With an activation code the target screen comes from resolveFlowScreen.
        activity.open(activity.resolveFlowScreen())
    }
})
