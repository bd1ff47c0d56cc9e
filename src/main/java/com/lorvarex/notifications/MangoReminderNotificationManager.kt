/*
 * Turns pending doses that are due now or earlier into reminder notifications. It groups them in a
 * time-sorted map by due or snooze time, then posts one notification per time. Each has a title
 * chosen from the counted categories and a detail line that either names the items or counts them
 * per category. When more than one time is due, an inbox-style group summary with the combined
 * totals is added. The last title/detail pair is optionally handed to BannerService. Titles switch
 * to overdue wording once the user's follow-up minutes have passed.
 */
package com.lorvarex.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.util.Pair

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.R
import com.lorvarex.domain.CheckIn
import com.lorvarex.domain.Dose
import com.lorvarex.domain.Habit
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.domain.interfaces.Schedulable
import com.lorvarex.globals.Const
import com.lorvarex.struct.Session
import com.lorvarex.ui.activities.SplashActivity
import com.lorvarex.ui.views.IconView
import com.lorvarex.util.BitmapUtil
import com.lorvarex.util.DateUtil
import com.lorvarex.util.MeasureUtil
import com.lorvarex.util.ScheduleUtil
import com.lorvarex.util.StringUtil

import java.util.TreeMap

import org.joda.time.DateTime
import org.joda.time.DurationFieldType
import org.joda.time.LocalDate
import org.joda.time.Minutes
import org.joda.time.base.BaseSingleFieldPeriod

class MangoReminderNotificationManager {

    companion object {

        /**
         * Shared logger that records when each reminder and summary is posted.
         */
        val crashlytics = FirebaseCrashlytics.getInstance()

        fun showNotifications(context: Context) {

            // Group the pending doses by the time they are due or snoozed to
            val providers = TreeMap<DateTime, Set<Schedulable>>()
            // A HashSet collapses doses that are equal, so a dose returned twice is grouped only
            // once.
            val dosesRetrieved = HashSet<Dose>()
            val dueDoses = ScheduleUtil.getPendingDoses()
            val filteredDoses = ArrayList<Dose>()
            for (dose in dueDoses) {
                // Only doses whose eventTime is now or earlier are kept. Grouping below uses
                // timeOrSnooze instead, so a snoozed dose is keyed by its snooze time.
                if (!dose.eventTime.isAfterNow()) {
                    filteredDoses.add(dose)
                }
            }
            dosesRetrieved.addAll(filteredDoses)
            // Each `+` builds a new set containing the added schedulable, so two due doses of the
            // same schedulable at 08:00 leave one entry under 08:00.
            for (dose in dosesRetrieved) {
                if (!providers.containsKey(dose.timeOrSnooze)) {
                    providers[dose.timeOrSnooze] = HashSet()
                }
                providers[dose.timeOrSnooze] = providers[dose.timeOrSnooze]!! + dose.schedulable
            }

            // Read only by the banner step, which requires a non-empty map, so the loop has always
            // overwritten it before use.
            var title = Pair("", "")

            if (providers.isNotEmpty()) {
                // Default large icon for per-time notifications without a custom icon, and for the
                // summary.
                val icon = BitmapUtil.fromResource(context, R.drawable.mh_logo_notification)

                // Despite its name, this is the current time truncated to the whole minute; the
                // follow-up check compares it with each group's time.
                val midnightToday = DateTime().withSecondOfMinute(0).withMillisOfSecond(0)
                val followupMins = MangoORM.getUser().getFollowUpMins()
                val showMedNames = MangoORM.getUser().showNotificationMedNames()
                val showFollowup = MangoORM.getUser().showFollowupAlert()

                val notificationManager = NotificationManagerCompat.from(context)

                // Tapping any reminder or the summary opens SplashActivity, with an extra that
                // marks the launch as coming from a scheduled item.
                val intent = Intent(context, SplashActivity::class.java)
                intent.putExtra(NotificationHelper.EXTRA_NOTIFICATION_TYPE, NotificationHelper.NOTIFICATION_TYPE_SCHEDULABLE)
                // One immutable PendingIntent shared by every reminder; it can be sent any number
                // of times.
                val resultPendingIntent = PendingIntent.getActivity(context, NotificationHelper.NOTIFICATION_DUE_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                // Collects each group's detail text in time order; these become the inbox lines of
                // the summary.
                val singles = ArrayList<String>()
                var isFollowup = false
                // Category totals across all time groups, used only by the summary notification.
                var orgMedTotal = 0
                var orgHabitTotal = 0
                var orgCheckInTotal = 0
                // TreeMap keys run in ascending time. After the loop, title, isFollowup and the
                // last inbox line therefore all come from the latest group.
                providers.keys.forEach {
                    val schedulables = providers[it]?.size ?: 0

                    var med = 0
                    var habit = 0
                    var checkIn = 0
                    var symptom = 0
                    var message = ""

                    // Counts each schedulable by type; a type matching no branch adds to no count.
                    // With names shown, the display names are joined with ", ", e.g. "A, B".
                    providers[it]?.forEach { sched ->
                        when (sched) {
                            is Med -> med += 1
                            is Habit -> habit += 1
                            is CheckIn -> checkIn += 1
                            is SymptomTracker -> symptom += 1
                        }
                        if (showMedNames) {
                            if (!TextUtils.isEmpty(message)) {
                                message += ", "
                            }
                            message += sched.displayName
                        }
                    }

                    // Symptom trackers affect the counts only when two or more share this time,
                    // and then add exactly one to habit: three trackers give habit = 1, while a
                    // lone tracker leaves every count at zero.
                    if (symptom > 1) {
                        habit += 1
                    }
                    orgMedTotal += med
                    orgHabitTotal += habit
                    orgCheckInTotal += checkIn

                    // When nothing was counted (for example a single symptom tracker), every test
                    // below fails and the final branch picks the medication title.
                    var individualTitle: String
                    // More than one category at this time selects the tasks title; a single
                    // category gets its own title.
                    if ((med > 0 && habit + checkIn > 0) || (habit > 0 && checkIn > 0)) {
                        individualTitle = StringUtil.getString(R.string.notification_event_tasks_due)
                    } else if (checkIn > 0) {
                        individualTitle = StringUtil.getString(R.string.notification_event_checkin_due)
                    } else if (habit > 0) {
                        individualTitle = StringUtil.getString(R.string.notification_event_habit_due)
                    } else {
                        individualTitle = StringUtil.getString(R.string.notification_event_medication_due)
                    }

                    val detailText: String
                    // With names shown, the plural is chosen by the number of distinct
                    // schedulables at this time, and the text carries the time and the joined
                    // names; otherwise each category gives its own counted phrase.
                    if (showMedNames) {
                        detailText = StringUtil.getQuantityStringWithArgs(R.plurals.notification_due_items, schedulables, DateUtil.formatTime(it), message)
                    } else {
                        val components = ArrayList<String>()
                        if (med > 0) {
                            components.add(StringUtil.getQuantityStringWithArgs(R.plurals.notification_component_medication, med, med))
                        }
                        if (habit > 0) {
                            components.add(StringUtil.getQuantityStringWithArgs(R.plurals.notification_component_habit, habit, habit))
                        }
                        if (checkIn > 0) {
                            components.add(StringUtil.getQuantityStringWithArgs(R.plurals.notification_component_checkin, checkIn, checkIn))
                        }
                        // An empty list gets a generic events phrase, so components[0] always
                        // exists for the one-component template.
                        if (components.isEmpty()) {
                            components.add(StringUtil.getString(R.string.notification_component_events))
                        }
                        // The template is picked by how many phrases were collected; e.g. 2
                        // medications and 1 check-in give two phrases and the 2-component
                        // template.
                        detailText = if (components.size == 4) {
                            StringUtil.getStringWithArgs(R.string.notification_detail_due_text_4_comps,
                                    DateUtil.formatTime(it), components[0], components[1], components[2], components[3])
                        } else if (components.size == 3) {
                            StringUtil.getStringWithArgs(R.string.notification_detail_due_text_3_comps,
                                    DateUtil.formatTime(it), components[0], components[1], components[2])
                        } else if (components.size == 2) {
                            StringUtil.getStringWithArgs(R.string.notification_detail_due_text_2_comps,
                                    DateUtil.formatTime(it), components[0], components[1])
                        } else {
                            StringUtil.getStringWithArgs(R.string.notification_detail_due_text_1_comp,
                                    DateUtil.formatTime(it), components[0])
                        }
                    }

                    if (showFollowup) {
                        // Overdue once at least followupMins have passed: for a group at 08:00
                        // with 30 minutes, 08:30 gives true and 08:29 gives false. The flag is
                        // reassigned on each group, so it ends holding the latest group's result.
                        isFollowup = !midnightToday.isBefore(it.plusMinutes(followupMins))
                        if (isFollowup) {
                            individualTitle = StringUtil.getString(R.string.notification_event_overdue)
                        }
                    }

                    // Overwritten on every group; the summary replaces it later when more than one
                    // time is due.
                    title = Pair(individualTitle, detailText)
                    singles.add(detailText)

                    // A custom icon is drawn only when names are shown and exactly one schedulable
                    // is due at this time; otherwise the app logo is used.
                    val largeIcon = if (showMedNames && schedulables == 1) {
                        val inflater = LayoutInflater.from(context)
                        val medIconView = inflater.inflate(R.layout.list_schedulable_icon_view, null) as IconView
                        // The key comes from the map itself, so the lookup is non-null, and index
                        // 0 is the only element because the size is 1.
                        medIconView.bindItem(providers[it]!!.toTypedArray()[0])
                        val dimen = MeasureUtil.dpToPx(56)
                        medIconView.layoutParams = ViewGroup.LayoutParams(dimen, dimen)
                        // measure() must run first: it fixes the measured size that sizes the
                        // bitmap, and layout() then gives the view those bounds so draw() renders
                        // at the full 56 dp square.
                        medIconView.measure(View.MeasureSpec.makeMeasureSpec(dimen, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(dimen, View.MeasureSpec.EXACTLY))
                        val bitmap = Bitmap.createBitmap(medIconView.measuredWidth, medIconView.measuredHeight, Bitmap.Config.ARGB_8888)
                        val iconCanvas = Canvas(bitmap)
                        medIconView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                        medIconView.layout(0, 0, medIconView.measuredWidth, medIconView.measuredHeight)
                        medIconView.draw(iconCanvas)
                        bitmap
                    } else {
                        icon
                    }

                    val group = NotificationHelper.GROUP_DALLY
                    crashlytics.log("showing notification: ${DateTime()}")
                    val builder = NotificationHelper.buildReminderNotification(individualTitle, detailText)
                    builder.setLargeIcon(largeIcon)
                    builder.setContentIntent(resultPendingIntent)
                    val notification = builder.build()
                    // The id is the minute offset to the base date plus a prefix for the notification type
                    val baseDate = LocalDate().withDayOfWeek(1).toDateTimeAtStartOfDay()
                    val minutesDiff = Minutes.minutesBetween(baseDate, it).getMinutes()
                    // group was set to GROUP_DALLY just above, so the daily prefix is chosen.
                    val prefix = if (group === NotificationHelper.GROUP_DALLY) NotificationHelper.NOTIFICATION_DAILY_ID else NotificationHelper.NOTIFICATION_SLEEP_ID
                    val notificationId = prefix + minutesDiff
                    notificationManager.notify(notificationId, notification)
                }

                // A summary is posted only when two or more distinct times are due; a single time
                // stands alone.
                if (providers.size > 1) {
                    val components = ArrayList<String>()
                    if (orgMedTotal > 0) {
                        components.add(StringUtil.getQuantityStringWithArgs(R.plurals.notification_component_medication, orgMedTotal, orgMedTotal))
                    }
                    if (orgHabitTotal > 0) {
                        components.add(StringUtil.getQuantityStringWithArgs(R.plurals.notification_component_habit, orgHabitTotal, orgHabitTotal))
                    }
                    if (orgCheckInTotal > 0) {
                        components.add(StringUtil.getQuantityStringWithArgs(R.plurals.notification_component_checkin, orgCheckInTotal, orgCheckInTotal))
                    }
                    if (components.isEmpty()) {
                        components.add(StringUtil.getString(R.string.notification_component_events))
                    }

                    var summaryTitle: String
                    val summary: String

                    // Overdue wording here follows the latest group's flag only, and stays false
                    // when follow-up alerts are off.
                    summaryTitle = if (isFollowup) StringUtil.getString(R.string.notification_event_tasks_overdue) else StringUtil.getString(R.string.notification_summary_tasks_due)

                    if (components.size == 4) {
                        summary = StringUtil.getStringWithArgs(R.string.notification_summary_due_text_4_comps, components[0], components[1], components[2], components[3])
                    } else if (components.size == 3) {
                        summary = StringUtil.getStringWithArgs(R.string.notification_summary_due_text_3_comps, components[0], components[1], components[2])
                    } else if (components.size == 2) {
                        summary = StringUtil.getStringWithArgs(R.string.notification_summary_due_text_2_comps, components[0], components[1])
                    } else {
                        // With a single phrase, the title names that category. When only the
                        // generic events phrase exists, the final branch picks the medications
                        // title.
                        if (orgCheckInTotal > 0) {
                            summaryTitle = if (isFollowup) StringUtil.getString(R.string.notification_event_checkins_overdue) else StringUtil.getString(R.string.notification_event_checkins_due)
                        } else if (orgHabitTotal > 0) {
                            summaryTitle = if (isFollowup) StringUtil.getString(R.string.notification_event_habits_overdue) else StringUtil.getString(R.string.notification_event_habits_due)
                        } else {
                            summaryTitle = if (isFollowup) StringUtil.getString(R.string.notification_event_medications_overdue) else StringUtil.getString(R.string.notification_event_medications_due)
                        }
                        summary = StringUtil.getStringWithArgs(R.string.notification_summary_due_text_1_comp, components[0])
                    }

                    title = Pair(summaryTitle, summary)

                    crashlytics.log("adding summary notification: ${DateTime()}")
                    val style = NotificationCompat.InboxStyle()
                    style.setSummaryText(summary)
                    style.setBigContentTitle(summaryTitle)
                    singles.forEach {
                        style.addLine(it)
                    }

                    // The shown count adds the three totals; symptom trackers appear in it only
                    // through the habit adjustment above. The summary shares group GROUP_DALLY
                    // with the per-time notifications, which get it from
                    // buildReminderNotification, so it heads them as their group summary.
                    val builder = NotificationHelper.buildReminderNotification(summaryTitle, summary)
                            .setNumber(orgMedTotal + orgHabitTotal + orgCheckInTotal)
                            .setLargeIcon(icon)
                            .setStyle(style)
                            .setGroup(NotificationHelper.GROUP_DALLY)
                            .setGroupSummary(true)
                            .setContentIntent(resultPendingIntent)
                    builder.build()
                    // Fixed id for the group summary notification
                    NotificationHelper.postNotification(Const.SUMMARY_NOTIFICATION_ID_SCHEDULABLE, builder)
                }
            }

            // The banner gets the summary pair when one was posted, otherwise the latest group's
            // title and detail text.
            if (Session.shouldShowNotificationBanner && !providers.isEmpty()) {
                val intent = Intent(context.applicationContext, BannerService::class.java)
                intent.action = "action_banner_create"
                intent.putExtra("banner_time", title.first as String)
                intent.putExtra("banner_message", title.second as String)
                if (Session.shouldShowNotificationBanner) JobIntentService.enqueueWork(context, BannerService::class.java, NotificationHelper.NOTIFICATION_BANNER_ID, intent)
            }
        }
    }
}
