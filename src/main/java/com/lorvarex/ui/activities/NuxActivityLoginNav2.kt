/*
 * Invoking it opens the confetti screen on the given activity.
 */
package com.lorvarex.ui.activities

class NuxActivityLoginNav2(private val activity: NuxActivity) : () -> Unit by ({ activity.open(NuxActivity.Screen.CONFETTI) })
