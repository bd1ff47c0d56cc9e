/*
 * Navigation callback that opens the NAME_FORM screen on its NuxActivity when invoked.
 */
package com.lorvarex.ui.activities

import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityConfettiNav1(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() = activity.open(Screen.NAME_FORM)
}
