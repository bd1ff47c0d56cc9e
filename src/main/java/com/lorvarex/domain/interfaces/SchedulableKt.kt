/*
 * Gives Schedulable its schedule behaviour: reading and rewriting its RFC 5545 recurrence rule,
 * listing occurrences in time windows, reporting today's progress and adherence percentages,
 * building HTML reminder text, and purging its records on deletion. Occurrence queries go through
 * the private iterator, which expands recurrenceRule from recurrenceStart, fast-forwards to the
 * window start and stops at the window end or a count. The setRecurrenceFrom variants write
 * recurrenceRule and recurrenceStart together and report whether occurrences changed. Adherence
 * figures come from OccurrenceDataSource and DaySumDataSource, while doses and day progress come
 * through MangoORM.
 */
@file:JvmName("SchedulableKt")

package com.lorvarex.domain.interfaces

import android.text.Html

import com.lorvarex.MangoApp
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.Day
import com.lorvarex.domain.Dose
import com.lorvarex.domain.Habit
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.extensions.isInCurrentMonth
import com.lorvarex.extensions.isToday
import com.lorvarex.extensions.timeAndWeekdayKey
import com.lorvarex.extensions.toJodaDateTime
import com.lorvarex.extensions.toRfc5545DateTime
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Frequency
import com.lorvarex.nosql.Domain
import com.lorvarex.persistence.sql.DaySumDataSource
import com.lorvarex.persistence.sql.OccurrenceDataSource
import com.lorvarex.struct.SchedulableProgress
import com.lorvarex.util.ScheduleUtil
import com.lorvarex.util.StringUtil

import org.dmfs.rfc5545.recur.Freq
import org.dmfs.rfc5545.recur.RecurrenceRule
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

/**
 * A schedule exists only when the item is not taken as needed and has a non-empty rule; the
 * rule-reading getters below check this before parsing, returning empty or zero values otherwise.
 */
val Schedulable.hasSchedule get() = !takeAsNeeded && recurrenceRule.isNotEmpty()

val Schedulable.dosageTextWithAlarms: CharSequence
    get() = if (dosageText.isEmpty()) {
        ""
    } else {
        // The dosage is wrapped in bold and followed by occurrenceText, which is itself HTML with
        // line breaks and bullets.
        Html.fromHtml("<b>$dosageText</b>$occurrenceText")
    }

val Schedulable.frequency
    get() = when {
        // Only DAILY and WEEKLY rules map to a Frequency; any other FREQ, such as MONTHLY, reports
        // None.
        hasSchedule -> when (RecurrenceRule(recurrenceRule).freq) {
            Freq.DAILY -> Frequency.Daily
            Freq.WEEKLY -> Frequency.Weekly
            else -> Frequency.None
        }
        else -> Frequency.None
    }

val Schedulable.frequencyText
    get() =
        if (hasSchedule) {
            ScheduleUtil.getFrequencyText(frequency, occurrencesPerPeriod, interval)
        } else {
            ""
        }

val Schedulable.isUserDefined: Boolean get() = if (this is Med) { this.isUserDefined } else false
val Schedulable.isDailyFrequency get(): Boolean = frequency.isDaily
val Schedulable.isWeeklyFrequency get(): Boolean = frequency.isWeekly
@Deprecated("")
val Schedulable.isMonthlyFrequency get(): Boolean = frequency.isMonthly

/**
 * occurrencesPerPeriod counts the reminders in one sample period from occurrencesInPeriodOrdered,
 * so a daily rule with reminders at 8:00 and 20:00 gives 2.
 */
val Schedulable.interval get(): Int = if (hasSchedule) RecurrenceRule(recurrenceRule).interval else 0
val Schedulable.occurrencesPerPeriod get(): Int = if (hasSchedule) occurrencesInPeriodOrdered.size else 0

/**
 * True once the data source has at least one recorded take for this iden; a null result counts as
 * zero.
 */
val Schedulable.hasTakes get() = (OccurrenceDataSource.allTakes(iden)?.takes ?: 0) > 0

/**
 * Progress is (max, current): as-needed items give (0, 0), a habit with a non-zero target counts
 * one step met when today's sample values reach the target, and anything else compares today's
 * scheduled occurrences with today's doses taken not as needed.
 */
val Schedulable.progressForToday: SchedulableProgress get() {
    if (takeAsNeeded) {
        return SchedulableProgress(0, 0)
    } else if (this is Habit && targetValue != null && targetValue != 0.0) {
        // Example: a target of 8.0 with samples 3.0 and 5.5 sums to 8.5, giving (1, 1); samples
        // summing to 7.0 give (1, 0).
        val value = recorder.getSamplesForDate(LocalDate()).map { it.getValue() }.sum()
        if (value >= targetValue!!) {
            return SchedulableProgress(1, 1)
        } else {
            return SchedulableProgress(1, 0)
        }
    } else {
        val userDoses = MangoORM.getUser().todayDay().getDoses().toList().filter { it.wasTakenNotAsNeeded() && it.schedulable == this }
        return SchedulableProgress(occurrencesToday().size, userDoses.size)
    }
}

/**
 * Loads the Day for the time's date and returns this schedulable's dose whose eventTime is the
 * same instant as time, or null.
 */
fun Schedulable.getDoseForTime(time: DateTime): Dose? {
    val doses = MangoORM.getDayForDate(time.toLocalDate()).getDoses()
    return doses.find { it.eventTime.isEqual(time) && it.schedulable == this }
}

/**
 * Adds each item's progressForToday component-wise; an empty list yields (0, 0). Example: (2, 1)
 * and (1, 1) sum to (3, 2).
 */
fun List<Schedulable>.sumProgress(): SchedulableProgress {
    var maxProgress = 0
    var currentProgress = 0
    for (schedulable in this) {
        val schedulableProgress = schedulable.progressForToday
        maxProgress += schedulableProgress.maxProgress
        currentProgress += schedulableProgress.currentProgress
    }
    return SchedulableProgress(maxProgress, currentProgress)
}

/**
 * Unlike interval, this is non-zero only for periodic rules, those whose text names an interval.
 */
val Schedulable.recurrenceInterval: Int get() =
    if (hasSchedule && isPeriodic) {
        RecurrenceRule(recurrenceRule).interval
    } else {
        0
    }

/**
 * Percent values are -1 when the data source has no figures: the current month here, all recorded
 * takes in lifetimePercent.
 */
val Schedulable.currentPercent: Int get() = OccurrenceDataSource.takesForMonth(LocalDate(), iden)?.percent ?: -1

/**
 * These record or undo a take or miss for one date in OccurrenceDataSource, which doOnRemoved
 * clears separately from the Day doses.
 */
fun Schedulable.addTake(date: LocalDate) = OccurrenceDataSource.addTake(date, iden)
fun Schedulable.removeTake(date: LocalDate) = OccurrenceDataSource.removeTake(date, iden)
fun Schedulable.addMiss(date: LocalDate) = OccurrenceDataSource.addMiss(date, iden)
fun Schedulable.removeMiss(date: LocalDate) = OccurrenceDataSource.removeMiss(date, iden)

val Schedulable.lifetimePercent: Int get() = OccurrenceDataSource.allTakes(iden)?.percent ?: -1

/**
 * Walks month by month from the first day of the month before DaySumDataSource's first date (or of
 * last month when there is none) up to, but not including, the current month, keeping the highest
 * percent. Months without data count as -1, so with no past data the result is -1.
 */
val Schedulable.bestPercent : Int get() {
    val takesByMonth = OccurrenceDataSource.allTakesByMonth(iden)
    val firstDate = (DaySumDataSource.firstDate()?.minusMonths(1) ?: LocalDate().minusMonths(1)).withDayOfMonth(1)
    var maxPercent = -1
    var date = firstDate
    while ( date.isInCurrentMonth().not() && date.isBefore(LocalDate())) {
        val percent = takesByMonth.get(date)?.percent ?: -1
        if (maxPercent <= percent) {
            maxPercent = percent
        }
        date = date.plusMonths(1)
    }
    return maxPercent
}

val Schedulable.occurrenceText: CharSequence get() {

    if (hasSchedule.not()) {
        return ""
    } else if (isPeriodic && occurrencesInPeriodOrdered.size == 1) {
        return "<b> at ${reminderText(occurrencesInPeriodOrdered[0])}"
    } else {
        var reminderTexts: List<CharSequence> = occurrencesInPeriodOrdered.map {
            reminderText(it)
        }
        if (this is Med && !hasSameQuantityForAllReminders) {
            // each reminder shows its own dose when the quantities differ
            reminderTexts = occurrencesInPeriodOrdered.map {
                // The per-reminder quantity is looked up by the reminder's time-and-weekday key
                // for this frequency, falling back to unitsPerDose when no entry exists.
                val quantity = occurrenceQuantities?.get(it.timeAndWeekdayKey(frequency)) ?: unitsPerDose
                StringUtil.getStringWithArgs(2131821771, reminderText(it), doseTextForQuantity(quantity))
            }
        }
        // The same indented bullet string serves as prefix and separator, so the first reminder
        // also starts on a new bulleted line.
        return reminderTexts.joinToString(prefix = "<br/> &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; \u2022 ",
            separator = "<br/> &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; \u2022 ")
    }
}
/**
 * Daily and periodic schedules pass true to the formatter; weekly non-periodic ones pass false.
 */
fun Schedulable.reminderText(date: DateTime): String = ScheduleUtil.formatScheduleDate(isDailyFrequency || isPeriodic, date)

/**
 * Chooses recurrenceStart: today starts now, a future date starts at its midnight, and a past date
 * starts now unless the rule is periodic.
 */
fun Schedulable.getRecurrenceStart(startDate: LocalDate): DateTime {
    if (startDate.isToday()) {
        // Recurrence should start starting now if date is today
        return DateTime()
    } else if (startDate.isBefore(LocalDate())) {
        // a start date in the past keeps the periodic rule's phase by starting
        // at its next occurrence from now
        if (isPeriodic) {
            // Expanding from the past start date and fast-forwarding to now keeps the interval
            // counted from that date; for example, every 3 days starting 10 days ago gives
            // instances on days -10, -7, -4, -1, so the next lands two days from now.
            val rrule = RecurrenceRule(recurrenceRule)
            val it = rrule.iterator(startDate.toDateTimeAtStartOfDay().toRfc5545DateTime())
            it.fastForward(DateTime().toRfc5545DateTime())
            if (it.hasNext()) {
                val it = it.nextDateTime().toJodaDateTime()
                return it
            } else {
                return DateTime()
            }
        } else {
            return DateTime()
        }
    } else {
        return startDate.toDateTimeAtStartOfDay()
    }
}

fun Schedulable.isArchived() : Boolean = archived

/**
 * Builds a SchedulableDeleted analytics event while removing this item's take and miss records,
 * its doses on each stored Day, its progress entries when Tracked, and its habit type's hit and
 * miss marks when a Habit.
 */
fun Schedulable.doOnRemoved() : Analytics {

    val deleteAnalytics = Analytics(Event.SchedulableDeleted).withSchedulable(this)

    val habitHits = HashSet<LocalDate>()
    val habitMisses = HashSet<LocalDate>()

    // Remove all takes / misses related to the schedulable
    OccurrenceDataSource.removeAllFor(this.iden)
    val component= (MangoApp.instance).component
    val database= component.sqliteDb.database
    val dayIdens=ArrayList<String>()
    // Day idens are read from the Document table, filtered by the Day type name, and all collected
    // before any Day is loaded, so the cursor is closed before days are edited.
    var dayCursor= database.query("Document", arrayOf("Iden"), "Type=?", arrayOf(Domain.nameForClass(Day::class.java)), null, null, null)
    while (dayCursor.moveToNext()) {
        val idenColumnIndex = dayCursor.getColumnIndex("Iden")
        val dayIden=dayCursor.getString(idenColumnIndex)
        dayIdens.add(dayIden)
    }
    dayCursor.close()
    for (dayIden in dayIdens) {
        val day= MangoORM.getDayByID(dayIden)
        val removableDoses = day.getDoses().filter { iden == it.schedulableID }
        if (removableDoses.isNotEmpty()) {
            removableDoses.forEach {
                day.removeDose(it)
            }
            // Analytics records the removed doses per date, and the day's summary is written back
            // to DaySumDataSource after the removal.
            deleteAnalytics.withDoses(day.getDate(),removableDoses)
            val daySummary = day.daySummary
            DaySumDataSource.update(daySummary)
        }
        if (this@doOnRemoved is Tracked) {
            // singleOrNull gives null both when no entry matches and when several do, so only a
            // unique progress entry is removed.
            val progress = day.getProgresses().singleOrNull { iden == it.schedulableID }
            if (progress != null) {
                day.removeProgress(progress)
                deleteAnalytics.withProgress(day.getDate(), progress)
            }
        }
        if (this@doOnRemoved is Habit) {
            // Hit and miss dates are gathered in sets and attached to analytics once after the
            // loop, and only when non-empty.
            if (day.getHitHabitTypes().contains(this@doOnRemoved.habitType)) {
                habitHits.add(day.getDate())
                day.getHitHabitTypes().remove(this@doOnRemoved.habitType)
            }
            if (day.getMissedHabitTypes().contains(this@doOnRemoved.habitType)) {
                habitMisses.add(day.getDate())
                day.getMissedHabitTypes().remove(this@doOnRemoved.habitType)
            }
        }
    }
    // The ORM's day cache is cleared once every day has been processed.
    MangoORM.clearDayCache()
    if (habitHits.isNotEmpty()) {
        deleteAnalytics.withHitHabitTypes(habitHits)
    }
    if (habitMisses.isNotEmpty()) {
        deleteAnalytics.withMissHabitTypes(habitMisses)
    }
    return deleteAnalytics
}

/**
 * Builds the rule from the reminders, sets its interval to periods, and writes recurrenceRule and
 * recurrenceStart only when the rule text or the start date differs from what is stored; the
 * result tells callers whether occurrences changed.
 */
fun Schedulable.setPeriodicRecurrenceFrom(frequency: Frequency, reminders: List<DateTime>, periods: Int, startDate: LocalDate): Boolean  {
    val rule = ScheduleUtil.buildRecurrenceRule(frequency, reminders)
    rule.interval = periods

    val newRecurrenceRule = rule.toString()
    // Example: identical rule text and start date give false and leave recurrenceStart untouched,
    // so a running schedule keeps its start.
    val occurrencesChanged = !(newRecurrenceRule == recurrenceRule && startDate.isEqual(recurrenceStart.toLocalDate()))
    if (occurrencesChanged) {
        recurrenceRule = newRecurrenceRule
        recurrenceStart = getRecurrenceStart(startDate)
    }
    return occurrencesChanged
}

/**
 * Uses the single start time as the only reminder and its date as the start date.
 */
fun Schedulable.setPeriodicRecurrenceFrom(frequency: Frequency, start: DateTime, periods: Int): Boolean {
    return setPeriodicRecurrenceFrom(frequency, listOf(start), periods, start.toLocalDate())
}

fun Schedulable.setRecurrenceFrom(frequency: Frequency, reminders: List<DateTime>): Boolean {
    return setRecurrenceFrom(frequency, reminders, LocalDate())
}

/**
 * An empty reminder list clears the schedule and reports a change only if a rule was stored;
 * otherwise this matches the periodic variant without setting an interval.
 */
fun Schedulable.setRecurrenceFrom(frequency: Frequency, reminders: List<DateTime>, startDate: LocalDate): Boolean  {
    val occurrencesChanged: Boolean
    if (reminders.isEmpty()) {
        occurrencesChanged = recurrenceRule != ""
        recurrenceRule = ""
        recurrenceStart = DateTime()
    } else {
        val rule = ScheduleUtil.buildRecurrenceRule(frequency, reminders)
        val newRecurrenceRule = rule.toString()

        occurrencesChanged = !(newRecurrenceRule == recurrenceRule && startDate.isEqual(recurrenceStart.toLocalDate()))
        if (occurrencesChanged) {
            recurrenceRule = newRecurrenceRule
            recurrenceStart = getRecurrenceStart(startDate)
        }
    }
    return occurrencesChanged
}

fun Schedulable.occurrencesOn(date: LocalDate): List<DateTime> = occurrencesBetween(date, date)

/**
 * The range is inclusive: from midnight of from to one second before the midnight after to.
 */
fun Schedulable.occurrencesBetween(from: LocalDate, to: LocalDate): List<DateTime> = occurrencesBetween(from.toDateTimeAtStartOfDay(), ((to.plusDays(1).toDateTimeAtStartOfDay().minusSeconds(1))))

fun Schedulable.occurrencesToday(): List<DateTime> = occurrencesOn(LocalDate())

/**
 * Starts from now rather than midnight, so reminders earlier today are excluded.
 */
fun Schedulable.nextOccurrencesUntil(date: LocalDate): List<DateTime> = occurrencesBetween(DateTime(), date.toDateTimeAtStartOfDay().plusDays(1).minusSeconds(1))

fun Schedulable.nextOccurrencesToday(): List<DateTime> = nextOccurrencesUntil(LocalDate())

fun Schedulable.occursOn(date: LocalDate): Boolean  {
    // Requires isActive and a scheduled, not as-needed, item, whereas occursBetween does not check
    // isActive.
    return isActive && !takeAsNeeded && occurrencesOn(date).isNotEmpty()
}

fun Schedulable.occursBetween(from: LocalDate, to: LocalDate): Boolean = occurrencesBetween(from, to).isNotEmpty()

fun Schedulable.nextOccurrenceAfter(start : DateTime): DateTime? {
    val recurrences = nextOccurrences(start, 1)
    return if (recurrences.isEmpty()) { null } else { recurrences[0] }
}
fun Schedulable.nextOccurrence(): DateTime? {
    val recurrences = nextOccurrences(DateTime(), 1)
    return if (recurrences.isEmpty()) { null } else { recurrences[0] }
}

fun Schedulable.nextOccurrences(count: Int): List<DateTime> = nextOccurrences(DateTime(), count)

/**
 * Returns up to count instants from the iterator fast-forwarded to from; no schedule or a
 * non-positive count gives an empty list, and any exception from the rule ends the walk keeping
 * what was collected.
 */
fun Schedulable.nextOccurrences(from: DateTime, count: Int): List<DateTime> {
    val occurrences = ArrayList<DateTime>()
    if (!hasSchedule || count <= 0) {
        return occurrences
    }

    try {
        val it = iterator
        it.fastForward(from.toRfc5545DateTime())
        while (it.hasNext()) {
            val next = it.nextDateTime()
            occurrences.add(next.toJodaDateTime())
            if (occurrences.size == count){
                break
            }
        }

    } catch (e: Exception){ }

    return occurrences
}

/**
 * Collects each instance from from up to and including to; the loop returns as soon as an instance
 * passes to, so rules without an end still stop.
 */
fun Schedulable.occurrencesBetween(from: DateTime, to: DateTime): List<DateTime> {
    val occurrences = ArrayList<DateTime>()
    if (!hasSchedule) {
        return occurrences
    }

    try {
        val it = iterator
        it.fastForward(from.toRfc5545DateTime())
        while (it.hasNext()) {
            val next = it.nextDateTime()
            val nextTime = next.toJodaDateTime()
            if (nextTime.isAfter(to)){
                return occurrences
            } else {
                occurrences.add(nextTime)
            }
        }
    } catch (e: Exception){

    }
    return occurrences
}

/**
 * Picks one sample period and returns its occurrences. Periodic daily rules take the whole day
 * that is interval days after the next occurrence, so interval 2 with next occurrence Tuesday
 * 09:00 gives all of Thursday; periodic weekly rules take the Sunday-to-Saturday week interval
 * weeks after it; otherwise a periodic rule yields the single instant recurrenceStart.
 * Non-periodic rules take the day after recurrenceStart, or a week for weekly.
 */
val Schedulable.occurrencesInPeriodOrdered : List<DateTime> get() {

    var start = recurrenceStart
    var end: DateTime

    if (isPeriodic) {
        val nextOccurrence = nextOccurrence()
        if (nextOccurrence != null){
            if (frequency.isDaily) {
                start = nextOccurrence.plusDays(interval).withTimeAtStartOfDay()
                end = start.plusDays(1).withTimeAtStartOfDay().minusSeconds(1)
            } else if (frequency.isWeekly) {
                // roundFloorCopy on weekOfWeekyear gives Monday midnight of that week and
                // roundCeilingCopy the next Monday; subtracting a day turns the window into Sunday
                // 00:00 through Saturday 23:59:59.
                start = nextOccurrence.plusWeeks(interval).weekOfWeekyear().roundFloorCopy().minusDays(1)
                end =  nextOccurrence.plusWeeks(interval).weekOfWeekyear().roundCeilingCopy().minusDays(1).minusSeconds(1)
            } else {
                end = start
            }
        } else {
            end = start
        }
    }
    else {
        if (frequency.isWeekly) {
            // Joda weeks begin on Monday, so withDayOfWeek(SUNDAY) after adding a week lands on
            // the last day of the following week; the window then runs seven days from that
            // Sunday.
            start = start.plusWeeks(1).withDayOfWeek(DateTimeConstants.SUNDAY).withTimeAtStartOfDay()
        } else {
            start = start.plusDays(1).withTimeAtStartOfDay()
        }
        if (frequency.isWeekly) {
            end = start.plusWeeks(1).minusSeconds(1)
        } else {
            end = start.plusDays(1).minusSeconds(1)
        }
    }
    return occurrencesBetween(start, end)
}

/**
 * The match ignores case, so an INTERVAL part in the rule text makes the schedule periodic.
 */
val Schedulable.isPeriodic get() = hasSchedule && recurrenceRule.contains("interval", true)

/**
 * A fresh iterator is built on each access, so every query expands from recurrenceStart.
 */
private val Schedulable.iterator : RecurrenceRuleIterator get() = RecurrenceRule(recurrenceRule).iterator(recurrenceStart.toRfc5545DateTime())
