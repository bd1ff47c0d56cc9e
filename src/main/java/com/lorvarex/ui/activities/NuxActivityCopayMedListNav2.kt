/*
 * Callback that opens ONBOARDING_SLIDERS only when the session has onboarding sliders. Otherwise
 * invoking it changes nothing.
 */
package com.lorvarex.ui.activities

import com.lorvarex.struct.Session
import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityCopayMedListNav2 (private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() {
        if (Session.hasOnboardingSliders) {
            activity.open(Screen.ONBOARDING_SLIDERS)
        }
    }
}
