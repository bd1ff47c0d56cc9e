/*
 * Invoking it ends the hub flow through the activity and opens no screen.
 */
package com.lorvarex.ui.activities

class NuxActivityHubInterstitialNav3(private val activity: NuxActivity) : () -> Unit by ({ activity.endHubFlow() })
