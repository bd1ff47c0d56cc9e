/*
 * Holds one dated reading of a habit: a list of numeric values, an optional note and optional
 * factor keys. The note is kept either as plain text or as AES-encrypted Base64. recordSample is
 * the entry point from SampleData: it stores the values and, when the note changed, routes it to
 * plain or encrypted storage by habit type. getDecryptedNote and hasNote read the note back
 * through EncryptionManager's key, and samples order by date.
 */
package com.lorvarex.domain

import android.util.Base64

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonInclude
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.managers.EncryptionManager
import com.lorvarex.nosql.Domain
import com.lorvarex.struct.SampleData
import com.lorvarex.struct.SampleDataWithNote
import com.lorvarex.util.Util

import javax.crypto.Cipher

import org.joda.time.DateTime

/**
 * Null properties such as note, encryptedNote and factorKeys are left out of the serialized JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class Sample @JsonCreator constructor(
    @JacksonInject("forLoad") forLoad: Boolean = false
) : Domain(forLoad), Comparable<Sample> {

    var date: DateTime by markEdit(DateTime())

    var data: List<Double> by markEdit(ArrayList())

    var note: String? by markEdit(null)

    var encryptedNote: String? by markEdit(null)

    var factorKeys: List<String>? by markEdit(null)

    /**
     * Returns false and leaves encryptedNote as it was when no key is loaded or the cipher throws;
     * the plain note field is not touched.
     */
    fun encryptAndSetNote(note: String): Boolean {
        if (!EncryptionManager.hasKey) return false

        val encryptedNote = try {
            // The transformation and Base64 flags must match those in getDecryptedNote, or stored
            // notes cannot be read back.
            val cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING")
            cipher.init(Cipher.ENCRYPT_MODE, EncryptionManager.getKey())
            Base64.encodeToString(cipher.doFinal(note.toByteArray()), Base64.NO_WRAP)
        } catch (e: Exception) {
            EncryptionManager.crashlytics.recordException(e)
            null
        }

        return if (encryptedNote == null) {
            false
        } else {
            this.encryptedNote = encryptedNote
            true
        }
    }

    fun getDecryptedNote(): String? {
        // A sample with no encrypted note falls back to the plain note; with one, the result is
        // null when no key is loaded or decryption fails.
        when (val encryptedNote = this.encryptedNote) {
            null -> return this.note
            else -> {
                return if (EncryptionManager.hasKey) {
                    try {
                        val cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING")
                        cipher.init(Cipher.DECRYPT_MODE, EncryptionManager.getKey())
                        val decoded = Base64.decode(encryptedNote, Base64.NO_WRAP)
                        return String(cipher.doFinal(decoded))
                    } catch (e: Exception) {
                        EncryptionManager.crashlytics.recordException(e)
                        return null
                    }
                } else {
                    null
                }
            }
        }
    }

    /**
     * An empty data list gives 0.0 instead of throwing.
     */
    fun getLastValue(): Double {
        return data.lastOrNull() ?: 0.0
    }

    /**
     * Indexes past the end read as 0.0, e.g. data [120.0, 80.0] with idx 2 returns 0.0.
     */
    fun getValue(idx: Int): Double {
        return if (data.size > idx) data[idx] else 0.0
    }

    fun hasFactors() = factorKeys?.isNotEmpty() ?: false

    /**
     * Without a key only the presence of encryptedNote counts, so a note stored only as plain text
     * reports false; with a key, a plain or decrypted note counts unless blank.
     */
    fun hasNote(): Boolean {
        return if (EncryptionManager.hasKey) {
            !(getDecryptedNote()).isNullOrBlank()
        } else {
            !encryptedNote.isNullOrBlank()
        }
    }

    fun noteUpdated(sampleData: SampleDataWithNote) = sampleData.note != note

    fun recordSample(habit: Habit, sampleData: SampleData): Sample {
        // An invalid sample returns this unchanged, so neither data nor note is written.
        if (!sampleData.isValidSample) return this

        data = sampleData.data

        if (sampleData is SampleDataWithNote && noteUpdated(sampleData)) {
            // BloodGlucose notes stay in plain text, while every other habit type goes through
            // encryptAndSetNote.
            when (habit.habitType) {
                HabitType.BloodGlucose ->
                    note = sampleData.note
                else ->
                    encryptAndSetNote(sampleData.note)
            }

            // Logged whenever the note changed for these types, whether or not encryption
            // succeeded.
            when (habit.habitType) {
                HabitType.Mood -> Event.log(Event.MoodNoteSaved)
                HabitType.MindfulEat -> Event.log(Event.MindfulEatNoteSaved)
                else -> Unit
            }
        }
        return this
    }

    fun setValue(value: Double) {
        setValues(listOf(value))
    }

    fun setValues(values: List<Double>) {
        this.data = values
        edit()
    }

    /**
     * Ordering follows Util.compareDates on the two dates, so sorting a list arranges samples by
     * date.
     */
    override fun compareTo(other: Sample) = Util.compareDates(date, other.date)

    /**
     * Uses the enum constant's position as the data index, so the first BloodPressure constant
     * reads data[0].
     */
    fun getValue(bp: Meter.BloodPressure) = getValue(bp.ordinal)

    fun getValue() = data.firstOrNull() ?: 0.0

}
