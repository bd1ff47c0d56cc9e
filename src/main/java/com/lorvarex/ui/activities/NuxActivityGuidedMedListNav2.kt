/*
 * Navigation callback that opens the ATHENEX_INFO screen on its NuxActivity when invoked.
 */
package com.lorvarex.ui.activities

import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityGuidedMedListNav2(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() = activity.open(Screen.ATHENEX_INFO)
}
