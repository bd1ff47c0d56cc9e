/*
 * Declares one method for layouts that bind a reminder, a change listener and a record type.
 */
package com.lorvarex.ui.views

import com.lorvarex.globals.enums.RecordType
import com.lorvarex.struct.Reminder

interface RecordLayout {
    fun bindReminder(
        reminder: Reminder, listener: RecordViewListener,
        recordType: RecordType
    )
}
