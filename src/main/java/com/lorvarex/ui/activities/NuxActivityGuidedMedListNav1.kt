/*
 * Callback that logs NUXSelectMedSelectedMed when a medication is selected. It then opens
 * GEN_MED_FORM if the guided schedule is disabled, and GUIDED_SCHEDULE when the schedule is
 * enabled or null.
 */
package com.lorvarex.ui.activities

import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityGuidedMedListNav1(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() {
        if (activity.nuxState.selectedMed != null) {
            Event.log(Event.NUXSelectMedSelectedMed)
        }
        if (activity.nuxState.guidedSchedule?.enabled == false) {
            activity.open(Screen.GEN_MED_FORM)
        } else {
            activity.open(Screen.GUIDED_SCHEDULE)
        }
    }
}
