/*
 * Invoking it goes back to the hub program overview screen on the activity.
 */
package com.lorvarex.ui.activities

class NuxActivityHubVerificationNav2(private val activity: NuxActivity) : () -> Unit by ({ activity.open(NuxActivity.Screen.HUB_PROGRAM_OVERVIEW) })
