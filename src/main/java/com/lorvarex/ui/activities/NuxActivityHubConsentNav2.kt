/*
 * Invoking it opens the hub prescription list screen, the same target as HubConsentNav1.
 */
package com.lorvarex.ui.activities

class NuxActivityHubConsentNav2(private val activity: NuxActivity) : () -> Unit by ({ activity.open(NuxActivity.Screen.HUB_PRESCRIPTION_LIST) })
