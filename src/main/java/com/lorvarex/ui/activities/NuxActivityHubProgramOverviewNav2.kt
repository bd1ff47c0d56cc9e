/*
 * Invoking it opens the hub interstitial screen on the given activity.
 */
package com.lorvarex.ui.activities

class NuxActivityHubProgramOverviewNav2(private val activity: NuxActivity) : () -> Unit by ({ activity.open(NuxActivity.Screen.HUB_INTERSTITIAL) })
