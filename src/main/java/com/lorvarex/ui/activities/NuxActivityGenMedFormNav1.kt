/*
 * Callback that picks the next screen by NUX flow. The teaching flow calls checkAddFirstTake and
 * opens ADDED_MED_LIST. The guided flow switches the guided schedule off and returns to
 * GUIDED_MED_LIST. The copay flow and all other flows open NEXT_STEPS.
 */
package com.lorvarex.ui.activities

import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityGenMedFormNav1(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() {
        val screen = Screen.NEXT_STEPS
        if (activity.nuxState.isTeachingFlow()) {
            activity.checkAddFirstTake()
            activity.open(Screen.ADDED_MED_LIST)
        } else if (activity.nuxState.isGuidedFlow()) {
            activity.nuxState.guidedSchedule?.enabled = false
            activity.open(Screen.GUIDED_MED_LIST)
        } else if (activity.nuxState.isCopayFlow()) {
            // Marking NEXT_STEPS as seen means the copay med list's continue callback later
            // finishes the flow instead of reopening NEXT_STEPS.
            activity.nuxState.hasSeenNextSteps = true
            activity.open(screen)
        } else {
            activity.open(screen)
        }
    }
}
