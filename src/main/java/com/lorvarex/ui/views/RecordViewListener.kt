/*
 * Declares one callback that reports whether a record is now recorded.
 */
package com.lorvarex.ui.views

interface RecordViewListener {
    fun onRecordChanged(recorded: Boolean)
}
