/*
 * Invoking it opens the guided medication list screen on the given activity.
 */
package com.lorvarex.ui.activities

class NuxActivityGuidedNav2(private val activity: NuxActivity) : () -> Unit by ({ activity.open(NuxActivity.Screen.GUIDED_MED_LIST) })
