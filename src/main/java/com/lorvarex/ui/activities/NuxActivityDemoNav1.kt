/*
 * Callback that opens NAME_FORM when the first stored UserProfile is missing or has a null or
 * empty name and no name has been requested yet. Otherwise it opens the activity's resolved flow
 * screen.
 */
package com.lorvarex.ui.activities

import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.UserProfile
import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityDemoNav1(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() {
        val profile = MangoORM.slowReadAll(UserProfile::class.java).firstOrNull() as UserProfile?
        if (profile?.name?.isEmpty() != false && !activity.nuxState.hasHadNameRequested) {
            activity.open(Screen.NAME_FORM)
        } else {
            activity.open(activity.resolveFlowScreen())
        }
    }
}
