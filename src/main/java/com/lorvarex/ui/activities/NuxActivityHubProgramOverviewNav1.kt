/*
 * Invoking it opens the hub verification screen on the given activity.
 */
package com.lorvarex.ui.activities

class NuxActivityHubProgramOverviewNav1(private val activity: NuxActivity) : () -> Unit by ({ activity.open(NuxActivity.Screen.HUB_VERIFICATION) })
