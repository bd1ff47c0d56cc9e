/*
 * Invoking it opens the suggested habit screen on the given activity.
 */
package com.lorvarex.ui.activities

class NuxActivityHabitFormNav1(private val activity: NuxActivity) : () -> Unit by ({ activity.open(NuxActivity.Screen.SUGGESTED_HABIT) })
