/*
 * Navigation callback bound to a NuxActivity. It may first post NuxStartRunnable for the hub flow,
 * and then it picks the next screen from the session role.
 */
package com.lorvarex.ui.activities

import app.splash.NuxStartRunnable
import com.lorvarex.globals.enums.Role
import com.lorvarex.struct.Session
import com.lorvarex.ui.activities.NuxActivity.Screen
import com.lorvarex.util.Util

class NuxActivityActivationFormNav1(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() {
        if (activity.nuxState.isHubFlow()
            ) {
                Util.runOnUiThread(NuxStartRunnable(activity), activity)
            }
        // DEMO sessions always land on the demo summary. Every other role defers to
        // resolveFlowScreen.
        if (Session.role == Role.DEMO) {
            activity.open(Screen.DEMO_SUMMARY)
        } else {
            activity.open(activity.resolveFlowScreen())
        }
    }
}
