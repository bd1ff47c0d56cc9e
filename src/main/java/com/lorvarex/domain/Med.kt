/*
 * Models a user's medication. Identity and appearance come from LilMed or a Drug. Dose, schedule,
 * supply, refill and adherence fields are delegated properties created through markEdit, so every
 * write goes through that delegate. Derived values such as dose text, frequency type, refill need
 * and emptiness are recomputed on each read from those fields and from the Consumed extension
 * helpers. Per-occurrence dose quantities live in a map keyed by a date's timeAndWeekdayKey under
 * the current frequency, with unitsPerDose as the fallback. Editing refreshes the MedDetail copy,
 * and removal clears linked user messages before analytics are captured.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.lorvarex.R
import com.lorvarex.domain.interfaces.Consumed
import com.lorvarex.domain.interfaces.doOnRemoved
import com.lorvarex.domain.interfaces.daysRemaining
import com.lorvarex.domain.interfaces.frequency
import com.lorvarex.domain.interfaces.frequencyText
import com.lorvarex.domain.interfaces.isDailyFrequency
import com.lorvarex.domain.interfaces.isPeriodic
import com.lorvarex.domain.interfaces.isWeeklyFrequency
import com.lorvarex.domain.interfaces.nextOccurrence
import com.lorvarex.domain.interfaces.removeMessages
import com.lorvarex.extensions.timeAndWeekdayKey
import com.lorvarex.globals.MangoLookup
import com.lorvarex.globals.enums.FrequencyType
import com.lorvarex.globals.enums.Morph
import com.lorvarex.globals.enums.PharmacyType
import com.lorvarex.globals.enums.RefillStatus
import com.lorvarex.util.StringUtil

import java.io.Serializable
import java.util.SortedMap

import org.apache.commons.lang3.text.WordUtils
import org.joda.time.DateTime
import org.joda.time.LocalDate

class Med @JsonCreator constructor(@JacksonInject("forLoad") forLoad: Boolean = false) : LilMed(forLoad), Consumed, Serializable {
    override var bestMonthID: String? = null
    override var bestPercent: Int = -1
    override var currentMisses: Int = 0
    override var currentTakes: Int = 0
    override var lifetimeMisses: Int = 0
    override var lifetimeTakes: Int = 0

    // Resolved lazily from the user's pharmacies
    @Transient
    var pharmacy: Pharmacy? = null
        get() {
            // The lookup runs only while nothing is cached and an ID exists, so a lookup that
            // returns null is retried on the next read.
            if (field == null && !pharmacyID.isNullOrEmpty()) {
                field = MangoORM.getUser().getPharmacyFromID(pharmacyID)
            }
            return field
        }
        set(newPharmacy) {
            // Assigning a pharmacy also rewrites pharmacyID, so assigning null clears the ID and
            // isRefillable then returns false.
            pharmacyID = newPharmacy?.iden
            field = newPharmacy
        }

    var pharmacyID: String? by markEdit(null)
    var prepopulated: Boolean by markEdit(false)
    var shouldShowOnRefillCard: Boolean by markEdit(false)
    var shouldShowOnUpdateCard: Boolean by markEdit(false)
    var occurrenceQuantities: Map<String, Double>? by markEdit(null)
    override var edited: DateTime? by markEdit(null)
    override var archived: Boolean by markEdit(false)
    override var note: String? by markEdit(null)
    override var communityPercent: Int by markEdit(0)
    override var recurrenceStart: DateTime by markEdit(DateTime.now())
    override var recurrenceRule: String by markEditDeyhdrateToAlarms("")
    override var takeAsNeeded: Boolean by markEdit(false)
    override var earliest: LocalDate? by markEdit(null)
    override var latest: LocalDate? by markEdit(null)
    override var startDate: LocalDate? by markEdit(null)
    override var quantityWhenFull: Double by markEdit(0.0)
    override var quantityRemaining: Double by markEdit(30.0)
    override var unitsPerDose: Double by markEdit(1.0)
    override var dosesPerPeriod: Double by markEdit(1.0)
    override var refillStatus: RefillStatus by markEdit(RefillStatus.None)
    override var expectedRefill: LocalDate? by markEdit(null)
    override var refilledOn: LocalDate? by markEdit(null)
    override var refillsRemaining: Int by markEdit(0)
    override var doseStrength: String? by markEdit(null)
    override var doseStrengthHistory: SortedMap<DateTime, String> by markEdit(sortedMapOf())

    var medDetail = MedDetail()

    override var alarms: List<Alarm> by markEdit(arrayListOf())
    override var periodStart: LocalDate by markEdit(LocalDate.now())
    override var started: DateTime by markEdit(DateTime.now())
    override var numberOfPeriods: Int by markEdit(1)
    override var periodUnits: String by markEdit("days")
    override var periodic: Boolean by markEdit(false)

    /**
     * Copies identity fields from a Drug; morph, color and color2 are asserted non-null, so a Drug
     * missing any of them throws NullPointerException here.
     */
    constructor(drug: Drug) : this() {
        name = drug.name.toString()
        lexicompNo = drug.lexicompNo.toString()
        morph = drug.morph!!
        color = drug.color!!
        color2 = drug.color2!!
        takeAsNeeded = drug.isTakeAsNeeded
    }


    fun doseTextForQuantity(quantity: Double = unitsPerDose): String = MangoLookup.getUnitsForDose(morph, quantity)

    /**
     * A daysRemaining of 0 gives the empty-supply string, 1 gives the singular string and
     * Int.MAX_VALUE gives an empty string; any other count, such as 5, is passed as the argument
     * of the plural format.
     */
    fun emptyInDaysText(): String {
        val days = daysRemaining
        return when {
            days == 0 -> StringUtil.getString(R.string.days_remaining_empty)
            days == 1 -> StringUtil.getString(R.string.pharmacy_med_empty_time_one)
            days == Int.MAX_VALUE -> ""
            else -> StringUtil.getStringWithArgs(R.string.pharmacy_med_empty_time, days)
        }
    }

    override val displayName: String
        get() = if (doseStrength.isNullOrBlank()) name else "$name ($doseStrength)"

    /**
     * The listed forms return false and every other morph returns true.
     */
    override val doesDecrement: Boolean
        get() = when (morph) {
            Morph.Enema,
            Morph.Foam,
            Morph.Lotion,
            Morph.Ointment,
            Morph.Paste,
            Morph.Shampoo,
            Morph.Cream,
            Morph.Gel,
            Morph.GelFormingSolution,
            Morph.Powder -> false
            else -> true
        }

    override val dosageText: String
        get() =
            String.format(StringUtil.getString(R.string.dose_take), doseText, frequencyText)

    /**
     * A dose is shown only when all reminders share one quantity: values {1.0, 1.0} give the text
     * for 1.0, while {1.0, 2.0} give an empty string; with no map, unitsPerDose is used.
     */
    val doseText: String
        get() = if (!hasSameQuantityForAllReminders) {
            ""
        } else {
            doseTextForQuantity(occurrenceQuantities?.values?.firstOrNull() ?: unitsPerDose)
        }

    /**
     * Weekly is checked first, and periodic is tested only together with daily, so a periodic
     * weekly med is Specific; anything that matches neither falls through to TAN.
     */
    val frequencyType: FrequencyType
        get() = when {
            isWeeklyFrequency -> FrequencyType.Specific
            isPeriodic && isDailyFrequency -> FrequencyType.EveryXDays
            isDailyFrequency -> FrequencyType.Daily
            else -> FrequencyType.TAN
        }

    /**
     * A null map counts as uniform, but an empty map has zero distinct values and yields false.
     */
    val hasSameQuantityForAllReminders: Boolean
        get() = occurrenceQuantities == null || occurrenceQuantities?.values?.toSet()?.size == 1

    override val isActive: Boolean
        get() = !archived

    /**
     * Compares the quantity due at the next occurrence with the remaining stock, so 0.5 remaining
     * against a 1.0 dose counts as empty.
     */
    override fun isEmpty(): Boolean =
        getQuantityForOccurrence(nextOccurrence()) > quantityRemaining

    override fun isRefillable(): Boolean =
        !archived && !pharmacyID.isNullOrEmpty() && RefillStatus.Manual == refillStatus

    val isTakeAsNeeded: Boolean
        get() = takeAsNeeded

    /**
     * Archived meds are never updatable and any non-positive stock is. An ordered refill with a
     * pharmacy ID qualifies when the pharmacy is retail or refilledOn is before three days ago: if
     * today is the 10th, a refill on the 6th qualifies and one on the 7th does not.
     */
    val isUpdatable: Boolean
        get() = when {
            archived -> false
            quantityRemaining <= 0.0 -> true
            !pharmacyID.isNullOrEmpty() && refillStatus == RefillStatus.Ordered -> pharmacy?.pharmacyType == PharmacyType.Retail || (refilledOn?.let { LocalDate().minusDays(3).isAfter(it) } == true)
            else -> false
        }

    val medsRemainingText: String
        get() = String.format(StringUtil.getString(R.string.my_meds_doses_remaining), MangoLookup.getUnitForForm(morph, quantityRemaining))

    override val nameAbbreviated: String
        get() = WordUtils.capitalizeFully(name)

    override val needsRefill: Boolean
        get() {
            // The local copy allows a smart cast of the mutable property. Without an expected
            // date, a refill is needed once daysRemaining is at or below the user's reminder
            // threshold; with a date, it is needed from that day on, including today.
            val expectedRefill = expectedRefill
            return if (expectedRefill == null) {
                daysRemaining <= MangoORM.getUser().getDaysForRefillReminder()
            } else {
                !expectedRefill.isAfter(LocalDate())
            }
        }

    /**
     * A null date, or a key absent from the map, falls back to unitsPerDose.
     */
    fun getQuantityForOccurrence(date: DateTime?): Double {
        val key = date?.let { it.timeAndWeekdayKey(frequency) }
        return key?.let { occurrenceQuantities?.get(it) } ?: unitsPerDose
    }

    /**
     * Drops and tinctures count 0.05 per unit; every other morph counts 1.0.
     */
    override val quantityPerUnit: Double
        get() = when (morph) {
            Morph.Drops,
            Morph.Tincture -> 0.05
            else -> 1.0
        }

    override val remainingText: String
        get() = MangoLookup.getUnitsForDose(morph, quantityRemaining)

    override fun onEdit() {
        // The superclass edit handling runs before MedDetail is refreshed.
        super.onEdit()
        updateMedDetail()
    }

    /**
     * The analytics object from doOnRemoved gets the messages that name this med as medID or
     * otherMedID, which are removed from the user first. It then gets the pharmacy if one resolves
     * and is captured last.
     */
    override fun onRemoved() {
        super.onRemoved()
        val analytics = doOnRemoved()
        val user = MangoORM.getUser()
        val messages = user.getMessages().filter { it.medID == iden || it.otherMedID == iden }
        user.removeMessages(messages)
        analytics.withMessages(messages)

        pharmacy?.let {
            analytics.withPharmacy(it)
        }
        analytics.capture()
    }

    /**
     * Take-as-needed meds store no map. Otherwise dates and quantities are paired by position: zip
     * drops extras from the longer list and duplicate keys keep the later quantity. When all
     * quantities are equal, unitsPerDose takes that value, while an empty list leaves it
     * unchanged.
     */
    fun setOccurrenceQuantitiesFrom(dates: List<DateTime>, quantities: List<Double>) {
        if (takeAsNeeded) {
            occurrenceQuantities = null
        } else {
            val keys = dates.map { it.timeAndWeekdayKey(frequency) }
            occurrenceQuantities = keys.zip(quantities).toMap()
            if (quantities.toSet().size == 1) {
                unitsPerDose = quantities.last()
            }
        }
    }

    /**
     * Copies the current identity and appearance fields onto medDetail; onEdit calls this after
     * every edit.
     */
    fun updateMedDetail() {
        medDetail.also {
            it.morph = morph
            it.color = color
            it.color2 = color2
            it.name = name
            it.lexicompNo = lexicompNo
            it.ingredientIDs = ingredientIDs
        }
    }
}
