/*
 * Navigation callback that opens the TOUR_COPAY_SLIDES screen on its NuxActivity when invoked.
 */
package com.lorvarex.ui.activities

import com.lorvarex.ui.activities.NuxActivity.Screen

class NuxActivityCopayOptionsNav3(private val activity: NuxActivity)  : Function0<Unit> {
    override fun invoke() = activity.open(Screen.TOUR_COPAY_SLIDES)
}
