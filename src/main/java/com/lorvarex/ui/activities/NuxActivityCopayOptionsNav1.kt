/*
 * Navigation callback that opens the COPAY_MED_LIST screen on its NuxActivity when invoked.
 */
package com.lorvarex.ui.activities

import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityCopayOptionsNav1(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() = activity.open(Screen.COPAY_MED_LIST)
}
