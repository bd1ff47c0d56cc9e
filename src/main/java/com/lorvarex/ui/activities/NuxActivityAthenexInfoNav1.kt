/*
 * Navigation callback that opens the GUIDED_MED_LIST screen on its NuxActivity when invoked.
 */
package com.lorvarex.ui.activities

import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityAthenexInfoNav1(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() = activity.open(Screen.GUIDED_MED_LIST)}
