/*
 * Callback that picks a screen from the guided schedule's enabled flag: true opens
 * GUIDED_SCHEDULE, false opens GUIDED_MED_LIST, and null opens GEN_MED_PICKER. In the copay flow
 * it then also opens COPAY_MED_LIST.
 */
package com.lorvarex.ui.activities

import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityGenMedFormNav2(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() {
        when (activity.nuxState.guidedSchedule?.enabled) {
            true -> activity.open(Screen.GUIDED_SCHEDULE)
            false -> activity.open(Screen.GUIDED_MED_LIST)
            else -> activity.open(Screen.GEN_MED_PICKER)
        }
        if (activity.nuxState.isCopayFlow()) {
            activity.open(Screen.COPAY_MED_LIST)
        }
    }
}
