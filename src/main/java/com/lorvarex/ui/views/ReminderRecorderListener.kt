/*
 * Declares one callback that reports a reminder's recorded state as a boolean.
 */
package com.lorvarex.ui.views

interface ReminderRecorderListener {
    fun onRecordStateChanged(recorded: Boolean)
}
