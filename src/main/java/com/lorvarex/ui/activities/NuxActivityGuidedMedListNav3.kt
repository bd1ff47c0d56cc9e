/*
 * Navigation callback that opens the NEXT_STEPS screen on its NuxActivity when invoked.
 */
package com.lorvarex.ui.activities

import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityGuidedMedListNav3(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() = activity.open(Screen.NEXT_STEPS)
}
