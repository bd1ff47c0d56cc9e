/*
 * Invoking it returns to the hub prescription list screen on the given activity.
 */
package com.lorvarex.ui.activities

class NuxActivityHubPrescriptionNav2(private val activity: NuxActivity) : () -> Unit by ({ activity.open(NuxActivity.Screen.HUB_PRESCRIPTION_LIST) })
