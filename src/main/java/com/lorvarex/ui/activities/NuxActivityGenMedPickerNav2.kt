/*
 * Callback that opens COPAY_MED_LIST in the copay flow and does nothing in any other flow.
 */
package com.lorvarex.ui.activities

import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityGenMedPickerNav2(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() {
        if (activity.nuxState.isCopayFlow()) {
            activity.open(Screen.COPAY_MED_LIST)
        }
    }
}
