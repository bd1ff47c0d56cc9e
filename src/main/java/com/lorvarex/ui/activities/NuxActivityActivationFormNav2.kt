/*
 * Navigation callback that opens the SALUTATION screen on its NuxActivity when invoked.
 */
package com.lorvarex.ui.activities

import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityActivationFormNav2(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() = activity.open(Screen.SALUTATION)}
