/*
 * Callback that logs NUXSelectMedContinueTapped. It shows NEXT_STEPS once per NUX state and
 * finishes the NUX flow on every later invocation.
 */
package com.lorvarex.ui.activities

import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityCopayMedListNav3(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() {
        Event.log(Event.NUXSelectMedContinueTapped)
        if (activity.nuxState.hasSeenNextSteps) {
            activity.finishNuxFlow()
        } else {
            // The flag is set before opening, so the next call takes the finishNuxFlow branch
            // instead of showing NEXT_STEPS again.
            activity.nuxState.hasSeenNextSteps = true
            activity.open(Screen.NEXT_STEPS)
        }
    }
}
