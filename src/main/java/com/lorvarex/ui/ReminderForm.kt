package com.lorvarex.ui

import android.view.ViewGroup
import android.widget.TextView

import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.struct.FormReminders

/**
 * frequencyInputLayout is the only nullable view here, so callers must handle its absence.
 */
interface ReminderForm {
    val frequencyInputLayout: ViewGroup?
    val frequencyValue: TextView
    val frequencyInputNumber: WheelPicker
    val frequencyInputUnit: WheelPicker
    val reminders: FormReminders
    val remindersLayout: ViewGroup

    fun refreshFrequency()

    fun updateReminders()

    /**
     * A reminder row was tapped and its time picker opened; the med form logs it, other forms
     * do nothing.
     */
    fun onReminderTimeTapped() {}
}
