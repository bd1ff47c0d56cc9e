/*
 * Invoking it opens the hub prescription list screen on the given activity.
 */
package com.lorvarex.ui.activities

class NuxActivityHubVerificationNav1(private val activity: NuxActivity) : () -> Unit by ({ activity.open(NuxActivity.Screen.HUB_PRESCRIPTION_LIST) })
