/*
 * Holds a tracked symptom's schedule, recurrence and tally state as a persisted domain object that
 * also serves as a Recorded item. Most editable properties are declared through markEdit
 * delegates, while counters such as takes and misses are plain fields. Display text comes from the
 * Symptom that Session finds for uniqueKey, falling back to the stored name. The single-key
 * constructor fills the name and creates the recorder, and removal hands a copy of the recorder's
 * samples to doOnRemoved.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.lorvarex.R
import com.lorvarex.domain.interfaces.Recorded
import com.lorvarex.domain.interfaces.createRecorder
import com.lorvarex.domain.interfaces.doOnRemoved
import com.lorvarex.domain.interfaces.frequencyText
import com.lorvarex.domain.interfaces.recorder
import com.lorvarex.domain.interfaces.occurrencesOn
import com.lorvarex.globals.enums.SymptomType
import com.lorvarex.nosql.Domain
import com.lorvarex.struct.Session
import com.lorvarex.struct.Symptom
import com.lorvarex.util.StringUtil
import org.joda.time.DateTime
import org.joda.time.LocalDate

class SymptomTracker @JsonCreator constructor(
    @JacksonInject("forLoad") forLoad: Boolean = false,
    @JsonProperty("uniqueKey") var uniqueKey: String
) :
    Domain(forLoad),
    Recorded
{

    override var name by markEdit("")

    override var edited by markEdit<DateTime?>(null)

    override var archived by markEdit(false)

    override var note by markEdit<String?>(null)

    override var communityPercent by markEdit(0)

    override var recurrenceStart by markEdit(DateTime())

    override var recurrenceRule by markEditDeyhdrateToAlarms("")

    override var takeAsNeeded by markEdit(false)

    override var earliest by markEdit<LocalDate?>(null)

    override var latest by markEdit<LocalDate?>(null)

    override var startDate by markEdit<LocalDate?>(null)

    override var targetValue by markEdit(0.0)

    override var recorderID by markEdit("")

    // Set once from uniqueKey at construction, so a later change to uniqueKey does not update it.
    override var recorderName = uniqueKey

    override var alarms by markEdit<List<Alarm>>(ArrayList())

    override var periodStart by markEdit(LocalDate())

    override var started by markEdit(DateTime())

    override var numberOfPeriods by markEdit(1)

    override var periodUnits by markEdit("days")

    override var dosesPerPeriod = 1.0

    override var bestPercent = -1

    override var bestMonthID: String? = null

    override var currentMisses = 0

    override var currentTakes = 0

    override var isTargetType = false
        // Only code inside this class can assign it.
        private set

    override var lifetimeMisses = 0

    override var lifetimeTakes = 0

    override var periodic = false

    override val displayName: String
        get() = symptom?.displayName ?: name

    override val nameAbbreviated: String
        get() = symptom?.displayName ?: name

    // Looked up again on every access; when Session has no symptom for the key, displayName falls
    // back to name and symptomType to Unknown.
    val symptom: Symptom?
        get() = Session.symptomForKey(uniqueKey)

    override val dosageText: String
        get() = StringUtil.getString(R.string.dose_symptom).format(frequencyText)

    /**
     * Returns whether or not `other` tracker is part of the same group as this one.
     */
    fun isPartOfGroup(other: SymptomTracker): Boolean =
        other.recurrenceStart.withMillisOfSecond(0).withSecondOfMinute(0) == recurrenceStart.withMillisOfSecond(0).withSecondOfMinute(0)

    // A null or empty list gives false; otherwise this returns true at the first tracker whose
    // recurrenceStart matches to the minute, e.g. 08:15:42 and 08:15:03 match but 08:15 and 08:16
    // do not.
    fun containsTrackerAtSameTime(trackers: List<SymptomTracker>?): Boolean {
        if (trackers == null) return false

        for (tracker in trackers) {
            if (isPartOfGroup(tracker)) {
                return true
            }
        }

        return false
    }

    // Sets the name and creates the recorder, which the Jackson constructor path does not do.
    constructor(uniqueKey: String) : this(false, uniqueKey) {
        name = symptom?.displayName ?: ""

        createRecorder()
    }

    val symptomType: SymptomType
        get() = symptom?.type ?: SymptomType.Unknown

    override val isActive: Boolean get() = !archived

    override fun targetForDate(date: LocalDate): Double {
        // Three occurrences on the date give 3.0, while an archived or as-needed tracker gives
        // 0.0.
        return if (isActive && !takeAsNeeded) occurrencesOn(date).size.toDouble() else 0.0
    }

    override fun onRecorderCreated(recorder: Recorder) {
        val meter = Meter()
        recorder.addMeter(meter)
        meter.name = uniqueKey
    }

    override fun onRemoved() {
        super.onRemoved()

        // Copies the samples into a new list before doOnRemoved runs, so later changes to
        // recorder.samples do not alter what is captured.
        val samples = ArrayList(recorder.samples)

        doOnRemoved().apply {
            withRecorder(this@SymptomTracker.recorder)
            withSamples(samples)
            capture()
        }
    }

}
