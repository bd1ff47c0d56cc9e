/*
 * Invoking it opens the onboarding options screen on the given activity.
 */
package com.lorvarex.ui.activities

class NuxActivityOnboardSlidersNav1(private val activity: NuxActivity) : () -> Unit by ({ activity.open(NuxActivity.Screen.OPTIONS_ONBOARD) })
