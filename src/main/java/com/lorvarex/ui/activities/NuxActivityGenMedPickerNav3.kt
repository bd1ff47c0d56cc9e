/*
 * Callback that hands SUGGESTED_HABIT and the NUXSearchMedContinueTapped event together to the
 * activity's openScreen.
 */
package com.lorvarex.ui.activities

import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityGenMedPickerNav3(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke()  {
        activity.openScreen(Screen.SUGGESTED_HABIT, Event.NUXSearchMedContinueTapped)}
}
