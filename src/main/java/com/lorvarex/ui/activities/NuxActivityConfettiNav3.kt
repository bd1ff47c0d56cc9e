/*
 * Navigation callback that opens the LOGIN screen on its NuxActivity when invoked.
 */
package com.lorvarex.ui.activities

import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityConfettiNav3(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() = activity.open(Screen.LOGIN)
}
