/*
 * Kinds of record entry (reminder, edit or take-as-needed), with a boolean check for each.
 */
package com.lorvarex.globals.enums

enum class RecordType {
    Reminder, Edit, TakeAsNeeded;

    val isReminder: Boolean
        get() = this == Reminder

    val isEdit: Boolean
        get() = this == Edit

    val isTakeAsNeeded: Boolean
        get() = this == TakeAsNeeded
}
