/*
 * Models a recurring check-in that can belong to a care recipient and carry a list of tasks,
 * exposing the Tracked properties that scheduling and display code read. Most fields are delegated
 * to markEdit, so assigning them marks the object edited. The care recipient is resolved lazily
 * from its stored ID through MangoORM and then cached. Daily targets come from counting recurrence
 * occurrences, snoozed doses can be taken inside a transaction, and removal reports analytics and
 * drops the linked care recipient.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.lorvarex.R
import com.lorvarex.domain.abstracts.Task
import com.lorvarex.domain.interfaces.doOnRemoved
import com.lorvarex.domain.interfaces.frequencyText
import com.lorvarex.domain.interfaces.occurrencesOn
import com.lorvarex.domain.interfaces.Tracked
import com.lorvarex.nosql.Domain
import com.lorvarex.util.StringUtil
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
class CheckIn @JsonCreator
constructor(@JacksonInject("forLoad") forLoad: Boolean) : Domain(forLoad), Tracked, Serializable {
    @Deprecated("")
    override var periodic: Boolean = false
    @Deprecated("")
    override var bestPercent = -1
    @Deprecated("")
    override var currentTakes: Int = 0
    @Deprecated("")
    override var currentMisses: Int = 0
    @Deprecated("")
    override var lifetimeTakes: Int = 0
    @Deprecated("")
    override var lifetimeMisses: Int = 0
    @Deprecated("")
    override var bestMonthID: String? = null
    var careRecipientID: String? by markEdit(null)
    var tasks: ArrayList<Task> by markEdit(ArrayList())

    @Transient
    var careRecipient: CareRecipient? = null
        get() {
            // Looks up the recipient only when none is cached and the ID is non-empty; a lookup
            // that yields null leaves the field null, so the lookup repeats on the next read.
            if (field == null) {
                val id = careRecipientID
                if (id?.isNotEmpty() == true) {
                    field = MangoORM.getCareRecipientByID(id)
                }
            }
            return field
        }
        set(careRecipient) {
            // Assigning null clears only the cache and keeps careRecipientID, so the next read
            // loads the same recipient again.
            careRecipient?.let { careRecipientID = careRecipient.iden }
            field = careRecipient
        }

    override var edited: DateTime? by markEdit(null)

    override var archived: Boolean by markEdit(false)
    override var note: String? by markEdit(null)
    override var communityPercent: Int by markEdit(0)
    override var earliest: LocalDate? by markEdit(null)
    override var latest: LocalDate? by markEdit(null)
    override var startDate: LocalDate? by markEdit(null)
    @Deprecated("")
    override var alarms: List<Alarm> by markEdit(ArrayList())
    @Deprecated("")
    override var periodStart: LocalDate by markEdit(LocalDate())
    override val isTargetType: Boolean = true
    override var targetValue: Double by markEdit(0.0)

    override var recurrenceRule: String by markEditDeyhdrateToAlarms("")
    override var recurrenceStart: DateTime by markEdit(DateTime())

    override var takeAsNeeded: Boolean by markEdit(false)
    @Deprecated("")
    override var started: DateTime by markEdit(DateTime())

    @Deprecated("")
    override var numberOfPeriods: Int by markEdit(1)
    @Deprecated("")
    override var periodUnits: String by markEdit("days")
    @Deprecated("")
    override var dosesPerPeriod: Double = 1.0

    // While a recipient is linked, its name wins, so assigning name has no visible effect until
    // the link is gone.
    override var name: String = "Check-in"
        get() = careRecipient?.name ?: field

    override val displayName: String get() = name

    override val nameAbbreviated: String
        get() = name

    override val dosageText: String get() {
        val sing = StringUtil.getString(R.string.dose_check_in)
        return java.lang.String.format(sing, frequencyText) as String
    }

    override val isActive: Boolean
        get() = !archived

    @get:JvmName("isTakeAsNeeded")
    val isTakeAsNeeded: Boolean
        get() = takeAsNeeded

    fun addTask(task: Task) {
        tasks.add(task)
        add(task)
    }

    fun getCheckInWithText(): String =
            careRecipient?.let {
                StringUtil.getStringWithArgs(R.string.check_in_with_name, it.name)
            } ?: name

    // For example, an active, not as-needed check-in with two occurrences on the date gives 2.0;
    // an archived or as-needed one gives 0.0.
    override fun targetForDate(date: LocalDate): Double {
        val occurs = isActive && !isTakeAsNeeded
        return if (occurs) occurrencesOn(date).size.toDouble() else 0.0
    }

    fun getMedTask(): MedTask? = tasks.filterIsInstance<MedTask>().firstOrNull()

    // Takes only the first of today's snoozed doses that belongs to this check-in and returns true
    // at once; false means none matched.
    fun takeSnoozedDose(): Boolean {
        val today = MangoORM.getDayForDate(LocalDate())
        today.getSnoozedDoses().filter { it.schedulable == this }.forEach {
            MangoORM.transact { it.take(true) }
            return true
        }
        return false
    }

    override fun onRemoved() {
        // The base removal runs first, then the recipient is attached to the analytics event
        // before capture, so the captured event includes it.
        super.onRemoved()
        val analytics = doOnRemoved()
        careRecipient?.let {
            analytics.withCareRecipient(it)
            it.drop()
        }
        analytics.capture()
    }

    @JsonCreator
    constructor() : this(false)
}
