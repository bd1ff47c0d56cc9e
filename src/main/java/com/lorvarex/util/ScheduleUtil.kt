/*
 * Turns schedule settings into recurrence rules, default reminder times and display text, filters
 * and groups schedulables, and arms the one system alarm that drives reminders.
 * buildRecurrenceRule and buildReminderTimes are pure helpers working on Joda DateTime values and
 * a dmfs RecurrenceRule. scheduleNextAlarm reads the user's active schedulables and the untaken
 * doses from getPendingDoses, takes the earliest of next occurrence, follow-up alert and snooze,
 * and sets or cancels one exact wake-up alarm for AlarmReceiver. Every call reuses the same
 * PendingIntent, so each call replaces the alarm armed before.
 */
package com.lorvarex.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import app.background.DoseRunnable

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.Dose
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.interfaces.Schedulable
import com.lorvarex.domain.interfaces.hasSchedule
import com.lorvarex.domain.interfaces.nextOccurrence
import com.lorvarex.domain.interfaces.occurrencesOn
import com.lorvarex.extensions.formattedTime
import com.lorvarex.globals.Const
import com.lorvarex.globals.enums.Frequency
import com.lorvarex.notifications.AlarmReceiver

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import org.dmfs.rfc5545.Weekday
import org.dmfs.rfc5545.recur.Freq
import org.dmfs.rfc5545.recur.RecurrenceRule
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

object ScheduleUtil {
    /**
     * Each filter keeps the schedulables that pass its flag test and whose runtime class is
     * forClass or a subtype, then casts them to T unchecked; input order is kept and an empty list
     * gives an empty list.
     */
    @JvmStatic
    fun <T : Schedulable> filterActive(forClass: Class<T>, schedulables: List<Schedulable>) =
            schedulables.filter { it.isActive && it.isInstanceOf(forClass) }.map { it as T }

    @JvmStatic
    fun <T : Schedulable> filterByClass(forClass: Class<T>, schedulables: List<Schedulable>) =
            schedulables.filter { it.isInstanceOf(forClass) }.map { it as T }

    @JvmStatic
    fun <T : Schedulable> filterArchived(forClass: Class<T>, schedulables: List<Schedulable>) =
            schedulables.filter { it.archived && it.isInstanceOf(forClass) }.map { it as T }

    @JvmStatic
    fun <T : Schedulable> filterUnarchived(forClass: Class<T>, schedulables: List<Schedulable>) =
            schedulables.filter { !it.archived && it.isInstanceOf(forClass) }.map { it as T }

    @JvmStatic
    fun setActive(schedulable: Schedulable) {
        MangoORM.transact(DoseRunnable(schedulable, true))
    }

    /**
     * Puts every distinct day, hour and minute of the reminders into BYDAY, BYHOUR and BYMINUTE;
     * since these combine as a cross product, BYSETPOS then keeps only the real times. Example:
     * daily reminders at 8:00 and 20:30 give hours {8, 20}, minutes {0, 30}, combinations 8-0,
     * 8-30, 20-0, 20-30 and BYSETPOS [1, 4], which drops 8:30 and 20:00.
     */
    @JvmStatic
    fun buildRecurrenceRule(frequency: Frequency, reminders: List<DateTime>): RecurrenceRule {
        // Every frequency other than Weekly, including None, yields a DAILY rule.
        val rule = RecurrenceRule(when (frequency) { Frequency.Weekly -> Freq.WEEKLY; else -> Freq.DAILY })

        val days = HashSet<Int>()
        val hours = HashSet<Int>()
        val minutes = HashSet<Int>()

        // One key per reminder: "day-hour-minute" when weekly, "hour-minute" otherwise
        val reminderKeys = ArrayList<String>()

        reminders.forEach {
            val h = it.hourOfDay
            val m = it.minuteOfHour
            hours.add(h)
            minutes.add(m)
            if (frequency.isWeekly) {
                val d = DateUtil.dayOfWeekSundayZero(it)
                days.add(d)
                reminderKeys.add("$d-$h-$m")
            } else {
                reminderKeys.add("$h-$m")
            }
        }
        val _d = days.toSortedSet()
        val _h = hours.toSortedSet()
        val _m = minutes.toSortedSet()

        if (frequency.isWeekly) {
            rule.setWeekStart(Weekday.SU)
            // Day indices count from Sunday as 0, which lines up with Weekday.values() starting at
            // SU; position 0 means every such weekday in the week.
            val dayList = _d.map { RecurrenceRule.WeekdayNum(0, Weekday.values()[it]) }
            rule.setByDayPart(dayList)
        }

        rule.setByPart(RecurrenceRule.Part.BYHOUR, _h.toList())
        rule.setByPart(RecurrenceRule.Part.BYMINUTE, _m.toList())
        rule.setByPart(RecurrenceRule.Part.BYSECOND, listOf(0))

        // BYSETPOS is only needed when more than one of day, hour and minute take several values
        var needPos = false
        // When all but one part hold a single value the cross product already equals the reminder
        // set, so no selection is needed.
        if (_m.size > 1 && _h.size > 1) {
            needPos = true
        } else if (_d.size > 1 && _h.size > 1) {
            needPos = true
        } else if (_d.size > 1 && _m.size > 1) {
            needPos = true
        }

        if (needPos) {
            // Build all combinations of the sorted days, hours and minutes
            val combinations = ArrayList<String>()
            if (frequency.isWeekly && _d.isNotEmpty()) {
                // Nested loops over sorted sets list combinations in time order within the week or
                // day, the order BYSETPOS counts in, and use the same key format as reminderKeys
                // so indexOf can find them.
                for (d in _d) for (h in _h) for (m in _m) {
                    combinations.add("$d-$h-$m")
                }
            } else {
                for (h in _h) for (m in _m) {
                    combinations.add("$h-$m")
                }
            }
            val positions = ArrayList<Int>()
            for (key in reminderKeys) {
                positions.add(combinations.indexOf(key) + 1)
            }
            rule.setByPart(RecurrenceRule.Part.BYSETPOS, positions.sorted())
        }
        return rule
    }

    /**
     * Daily reminders start at 8:00 and are step hours apart, where step is 12 / (num - 1) for 2
     * to 5 reminders, so 3 gives 8, 14, 20 and 5 gives 8, 11, 14, 17, 20; other counts use 3, so 6
     * gives 8 to 23. None returns an empty list.
     */
    @JvmStatic
    fun buildReminderTimes(frequency: Frequency, num: Int) : List<DateTime> {
        val reminders = ArrayList<DateTime>(num)
        if (frequency == Frequency.None) {
            return reminders
        }
        val periods = if(frequency.isWeekly) { 7 * 24 } else { 24 }
        var current = 0
        val between = if (num > 1) { periods / num } else { 0 }

        // Daily reminders start at hour and are step hours apart
        var step = if(2 <= num && num <= 5) { 12 / (num - 1) } else { 3 }
        var hour = 8
        // Above six daily reminders the step drops to 2 and counts 9 and 10 start earlier, so 9
        // gives 6 to 22 and 10 gives 4 to 22.
        if (num > 6 && frequency.isDaily) {
            step = 2
            hour = when(num) {
                9 -> 6
                10 -> 4
                else -> 8
            }
        }
        var date = DateTime().withTimeAtStartOfDay()
        // Joda weeks run Monday to Sunday, so this is the Sunday that ends the current week, or
        // today when today is Sunday.
        if (frequency.isWeekly) { date = date.withDayOfWeek(DateTimeConstants.SUNDAY) }
        while (reminders.size < num) {
            reminders.add(if (frequency.isDaily) {
                val reminder = date.withHourOfDay(hour)
                hour += step
                reminder
            } else {
                // current / 24 turns an hour offset into a day index: for 2 weekly reminders
                // between is 84, giving day indices 0 and 3, both at 8:00.
                val reminderDate = date.withDayOfWeek(DateUtil.getJodaDayOfWeek(current / 24))
                current += between
                // A second reminder on the same day goes into the afternoon
                val hr = if (reminders.isNotEmpty() && reminders.last().dayOfWeek() == reminderDate.dayOfWeek()) { hour + 12 } else { hour }
                reminderDate.plusHours(hr)
            })
        }
        return reminders
    }

    @JvmStatic
    fun getFrequencyText(frequency: Frequency, occurrencesPerPeriod: Int, periods: Int = 1): String {
        val label = when(frequency) {
            Frequency.Daily -> when(periods) {
                1 -> StringUtil.getString(R.string.day)
                2 -> StringUtil.getString(R.string.dose_every_other_day)
                else -> String.format(StringUtil.getString(R.string.dose_every_days), periods)
            }
            Frequency.Weekly -> if (periods == 1) { StringUtil.getString(R.string.week) }
                                       else String.format(StringUtil.getString(R.string.dose_every_weeks), periods)
            else -> if (periods == 1) { StringUtil.getString(R.string.mo) }
                                       else String.format(StringUtil.getString(R.string.dose_every_months), periods)
        }
        return "${describeOccurrences(occurrencesPerPeriod)} $label"
    }

    @JvmStatic
    fun describeOccurrences(occurrencesPerPeriod: Int): String {
        return when(occurrencesPerPeriod) {
            1 -> StringUtil.getString(R.string.dose_once)
            2 -> StringUtil.getString(R.string.dose_twice)
            else -> String.format(StringUtil.getString(R.string.dose_times), occurrencesPerPeriod)
        }
    }

    /**
     * Keys by each DateTime from occurrencesOn, so a schedulable with two reminders that day sits
     * in two lists; lists keep input order, the HashMap keys have no order, and empty input gives
     * an empty map.
     */
    @JvmStatic
    fun <T : Schedulable> groupByReminderTime(onDate: LocalDate, schedulables: List<T>): Map<DateTime, List<T>> {
        return HashMap<DateTime, MutableList<T>>().apply {
            for (schedulable in schedulables) {
                for (reminder in schedulable.occurrencesOn(onDate)) {
                    if (!containsKey(reminder)) { put(reminder, mutableListOf()) }
                    get(reminder)?.add(schedulable)
                }
            }
        }
    }

    @JvmStatic
    fun formatScheduleDate(forDay: Boolean, date: DateTime): String {
        return if (forDay) {
            date.formattedTime()
        } else {
            // Pattern EEEE prints the full weekday name before the time.
            date.toString("EEEE") + " " + date.formattedTime()
        }
    }


    fun Any.isInstanceOf(cls: Class<out Any>): Boolean {
        return javaClass == cls || cls.isAssignableFrom(javaClass)
    }


    @JvmStatic
    fun scheduleNextAlarm() {
        // Collect next occurrence for all active schedulables
        var nextScheduled: DateTime? = MangoORM.getUser().activeSchedulables.fold(null as DateTime?) { next, schedulable ->
            val occurrence = schedulable.nextOccurrence()
            if (occurrence != null && (next == null || occurrence.isBefore(next))) { occurrence } else { next }
        }

        // Collect next followup alert
        val now = DateTime()
        val pendingDoses = getPendingDoses()
        // Follow-ups count only for doses with an active, scheduled schedulable whose time or
        // snooze is no more than ten minutes past; the alert fires ten minutes after the earliest,
        // so a dose at 9:00 yields 9:10.
        val visibleFollowups = if (MangoORM.getUser().showFollowupAlert()) {
            val cutoff = now.minusMinutes(10)
            pendingDoses.filter {
                it.schedulable != null && it.schedulable!!.hasSchedule && it.schedulable!!.isActive && it.timeOrSnooze.isAfter(cutoff)
            }.fold(null as DateTime?) { nextVisibleFollowup, dose ->
                if (nextVisibleFollowup == null || dose.timeOrSnooze.isBefore(nextVisibleFollowup)) {
                    dose.timeOrSnooze
                } else { nextVisibleFollowup }
            }?.plusMinutes(10)
        } else { null }

        // Collect the earliest upcoming snooze
        val snoozed = pendingDoses.filter { it.snooze != null && it.snooze!!.isAfterNow && it.schedulable != null && it.schedulable!!.hasSchedule }.fold(null as DateTime?) { next, dose ->
            if (next == null || dose.snooze!!.isBefore(next)) { dose.snooze!! } else { next }
        }

        // Pick the earliest of followup, snooze and next occurrence
        var nextAlarmTime: DateTime? = if (visibleFollowups != null && (nextScheduled == null || nextScheduled.isAfter(visibleFollowups))) {
            visibleFollowups
        } else { null }
        nextAlarmTime = if (snoozed != null && (nextAlarmTime == null || nextAlarmTime.isAfter(snoozed))) {
            snoozed
        } else { nextAlarmTime }
        // The three steps keep the earliest of follow-up, snooze and next occurrence; ties go to
        // the value checked later because isAfter is strict.
        nextAlarmTime = if (nextScheduled != null && (nextAlarmTime == null || nextAlarmTime.isAfter(nextScheduled))) {
            nextScheduled
        } else { nextAlarmTime }

        "next alarm: $nextAlarmTime"

        if (nextAlarmTime != null) {
            FirebaseCrashlytics.getInstance().log("3 AlarmService setAlarm $nextAlarmTime")
            // Same request code and intent each time, so the system treats it as one alarm and
            // setting it again replaces the previous time.
            val pendingIntent = PendingIntent.getBroadcast(MangoApp.instance, Const.ALARM_ID_SCHEDULABLES, Intent(MangoApp.instance, AlarmReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
            val alarm = MangoApp.instance.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            if (alarm != null) {
                if (Util.isApiAtLeast(Build.VERSION_CODES.M)) {
                    // From Android M on, the alarm may fire while the device idles in Doze;
                    // earlier versions use a plain exact wake-up alarm.
                    alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextAlarmTime.millis, pendingIntent)
                } else {
                    alarm.setExact(AlarmManager.RTC_WAKEUP, nextAlarmTime.millis, pendingIntent)
                }
            } else {
                FirebaseCrashlytics.getInstance().log("3 AlarmService AlarmManager == null. Alarm not set.")
            }
        } else {
            FirebaseCrashlytics.getInstance().log("3 AlarmService cancelAlarm")
            // Rebuilding the identical PendingIntent matches the one armed before, and cancelling
            // it stops that alarm from firing.
            val pendingIntent = PendingIntent.getBroadcast(MangoApp.instance, Const.ALARM_ID_SCHEDULABLES, Intent(MangoApp.instance, AlarmReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
            pendingIntent.cancel()
        }
    }

    // return untaken doses of today and yesterday
    fun getPendingDoses(): List<Dose> {
        // Today uses getDayForDate, while yesterday uses getExistingDayForDate and is skipped when
        // that returns null, leaving only today's doses; backfillDoses runs on each day before its
        // untaken doses are read.
        val today = MangoORM.getDayForDate(LocalDate())
        val yesterday = MangoORM.getExistingDayForDate(LocalDate().minusDays(1))
        
        today.backfillDoses()
        val pendingDoses = ArrayList(today.getUntakenDoses())
        
        if (yesterday != null) {
            yesterday.backfillDoses()
            pendingDoses.addAll(yesterday.getUntakenDoses())
        }
        
        return pendingDoses
    }

}
