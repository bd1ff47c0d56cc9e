/*
 * Navigation callback that opens the DEMO_SUMMARY screen on its NuxActivity when invoked.
 */
package com.lorvarex.ui.activities

import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityDemoNav2(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() {
        activity.open(Screen.DEMO_SUMMARY)
    }
}
