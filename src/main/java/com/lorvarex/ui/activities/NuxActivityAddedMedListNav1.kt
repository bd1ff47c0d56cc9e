/*
 * Navigation callback that opens the GEN_MED_PICKER screen on its NuxActivity when invoked.
 */
package com.lorvarex.ui.activities

import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityAddedMedListNav1(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() = activity.open(Screen.GEN_MED_PICKER)}
