/*
 * Invoking it opens the suggested habit screen, the same target as HabitFormNav1.
 */
package com.lorvarex.ui.activities

class NuxActivityHabitFormNav2(private val activity: NuxActivity) : () -> Unit by ({ activity.open(NuxActivity.Screen.SUGGESTED_HABIT) })
