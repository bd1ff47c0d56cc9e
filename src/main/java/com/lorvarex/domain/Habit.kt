/*
 * Models one tracked habit that Jackson can rebuild from JSON, holding take and miss counters,
 * recurrence and alarm settings, and an optional numeric target. A new habit built from a
 * HabitType takes its name from the type's label resource and calls createRecorder.
 * onRecorderCreated then gives the recorder one meter, or two for blood pressure. Setting
 * targetValue copies it to the first meter. targetForDate turns the active state, type, schedule
 * and target into the amount expected on a given day.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.interfaces.Recorded
import com.lorvarex.domain.interfaces.createRecorder
import com.lorvarex.domain.interfaces.doOnRemoved
import com.lorvarex.domain.interfaces.occurrencesOn
import com.lorvarex.domain.interfaces.occursOn
import com.lorvarex.domain.interfaces.recorder
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.nosql.Domain
import com.lorvarex.nosql.DomainStatus
import com.lorvarex.util.StringUtil
import com.lorvarex.util.Util
import java.io.Serializable
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Jackson entry point: forLoad comes from the injected "forLoad" value and habitType from JSON,
 * falling back to Unknown; forLoad is passed on to Domain.
 */
class Habit @JsonCreator constructor(
        @JacksonInject("forLoad") forLoad: Boolean = false,
        @JsonProperty("habitType") habitType: HabitType = HabitType.Unknown) :
        Domain(forLoad), Recorded, Serializable {

    var habitType: HabitType = habitType

    override var name: String = ""

    override var edited: DateTime? by markEdit(null)

    override var archived: Boolean by markEdit(false)

    override var note: String? by markEdit(null)

    override var lifetimeTakes: Int = 0
    override var currentTakes: Int = 0
    override var lifetimeMisses: Int = 0
    override var currentMisses: Int = 0

    override var bestPercent: Int = -1
    override var communityPercent: Int by markEdit(0)

    override var recurrenceStart: DateTime by markEdit(DateTime())
    override var recurrenceRule: String by markEditDeyhdrateToAlarms("")
    override var takeAsNeeded: Boolean by markEdit(false)
    override var earliest: LocalDate? by markEdit(null)
    override var latest: LocalDate? by markEdit(null)
    override var startDate: LocalDate? by markEdit(null)

    override var periodic: Boolean = false

    override var recorderID: String by markEdit("")
    /**
     * Set once from the constructor's habitType during initialisation, so it reads "Unknown" until
     * the secondary constructor overwrites it.
     */
    override var recorderName = this.habitType.toString()

    override var alarms: List<Alarm> by markEdit(mutableListOf<Alarm>())

    override var periodStart: LocalDate by markEdit(LocalDate())
    override var started: DateTime by markEdit(DateTime())
    override var numberOfPeriods: Int by markEdit(1)
    override var periodUnits: String by markEdit("days")
    /**
     * While status is Loading, or before the recorder has any meter, only the field is stored;
     * otherwise the first meter's target is kept equal to it. edit() runs in every case.
     */
    override var targetValue: Double = 0.0
        set(value) {
            field = value

            val oneDecimalFormat = Util.oneDecimalFormat
            if (status != DomainStatus.Loading && !recorder.meters.isEmpty()) {
                recorder.meters[0].target = value
            }
            edit()
        }
    override var dosesPerPeriod: Double = 1.0
    override var bestMonthID: String? by markEdit(null)

    override val displayName: String
        get() = name

    override val nameAbbreviated: String
        get() {
            return StringUtil.getString(habitType.shortLabelResId)
        }

    override val dosageText: String
        get() = ""

    override val isActive: Boolean
        get() = !archived

    val isArchived: Boolean
        get() = archived

    val isTakeAsNeeded: Boolean
        get() = takeAsNeeded

    /**
     * The default of 0.0, or any negative value, counts as having no target.
     */
    override val isTargetType: Boolean
        get() = targetValue > 0

    /**
     * this(false) runs field initialisers with habitType Unknown, so habitType and recorderName
     * must be reassigned here before the name and recorder are set up.
     */
    constructor(habitType: HabitType) : this(false) {
        this.habitType = habitType
        recorderName = habitType.toString()

        val oneDecimalFormat = Util.oneDecimalFormat
        name = StringUtil.getString(habitType.labelResId)
        createRecorder()
    }

    override fun onRecorderCreated(recorder: Recorder) {
        val meter1 = Meter()
        recorder.addMeter(meter1)
        // Meter is attached before it is named; blood pressure renames it to the systolic label
        // and adds a second meter.
        meter1.name = habitType.toString()

        if (habitType === HabitType.BloodPressure) {
            meter1.name = StringUtil.getString(R.string.graphBloodPressureSystolic)
            val meter2 = Meter()
            recorder.addMeter(meter2)
            meter2.name = StringUtil.getString(R.string.unitsMMHG)
        }
    }

    override fun onRemoved() {
        super.onRemoved()

        // A new list is taken before doOnRemoved so analytics receives the samples as they were at
        // removal.
        val samples = ArrayList(recorder.samples)
        val analytics: Analytics = doOnRemoved()
        analytics.withRecorder(recorder)
        analytics.withSamples(samples)
        analytics.capture()
    }

    /**
     * Archived gives 0.0; Steps gives targetValue whatever the schedule; take-as-needed or a
     * non-scheduled date gives 0.0. A scheduled date with target 0 and 3 occurrences gives 3.0,
     * and with target 5 gives 5.0.
     */
    override fun targetForDate(date: LocalDate): Double {
        var result = 0.0
        if (isActive) {
            if (habitType === HabitType.Steps) {
                result = targetValue
            } else if (!takeAsNeeded && occursOn(date)) {
                result = if (targetValue > 0) targetValue else occurrencesOn(date).size.toDouble()
            }
        }
        return result
    }
}
