/*
 * Invoking it moves the flow forward to the hub summary screen.
 */
package com.lorvarex.ui.activities

class NuxActivityHubPrescriptionListNav1(private val activity: NuxActivity) : () -> Unit by ({ activity.open(NuxActivity.Screen.HUB_SUMMARY) })
