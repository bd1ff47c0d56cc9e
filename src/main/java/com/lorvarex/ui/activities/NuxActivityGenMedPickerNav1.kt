/*
 * Callback that opens GEN_MED_FORM directly outside the teaching flow. Inside the teaching flow it
 * goes through openScreen with NUXSearchMedSelectedMed, choosing GEN_MED_FORM once teaching is
 * over and TEACH_REMINDER before then.
 */
package com.lorvarex.ui.activities

import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityGenMedPickerNav1(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() {
        val screen = Screen.GEN_MED_FORM
        if (activity.nuxState.isTeachingFlow()) {
            activity.openScreen(if (activity.nuxState.isTeachingOver()) {
                screen
            } else {
                Screen.TEACH_REMINDER
            }, Event.NUXSearchMedSelectedMed)
        } else {
            activity.open(screen)
        }
    }
}
