/*
 * Callback that routes on whether the NUX state holds a selected medication. With one, it logs
 * NUXSelectMedSelectedMed and opens GEN_MED_FORM. Without one, it opens GEN_MED_PICKER.
 */
package com.lorvarex.ui.activities

import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityCopayMedListNav1(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() {
        if (activity.nuxState.selectedMed != null) {
            Event.log(Event.NUXSelectMedSelectedMed)
        }
        activity.open(if (activity.nuxState.selectedMed == null) {
            Screen.GEN_MED_PICKER
        } else {
            Screen.GEN_MED_FORM
        })
    }
}
