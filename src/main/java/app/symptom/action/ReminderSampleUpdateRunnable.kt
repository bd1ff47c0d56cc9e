/*
 * Writes the factor keys and note onto the sample of the reminder's dose; null arguments are
 * stored as given, and without a dose or sample nothing changes.
 */
package app.symptom.action

import com.lorvarex.struct.Reminder

class ReminderSampleUpdateRunnable(private val reminder: Reminder, private val factorKeys: List<String>?, private val note: String?): Runnable {
    override fun run() {
        val sample = reminder.dose?.sample
        if (sample != null) {
            sample.factorKeys = factorKeys
        }

        val sample2 = reminder.dose?.sample
        if (sample2 != null) {
            sample2.encryptedNote = note
        }
    }

}
