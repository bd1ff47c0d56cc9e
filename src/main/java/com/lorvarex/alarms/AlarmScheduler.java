/*
 * Schedules a single pending reminder alarm for medication events and keeps its request code in
 * default shared preferences, so the next run can cancel it before scheduling again. updateAlarms
 * cancels the stored alarm, loads nearby events and the first snoozed alarm, and picks the
 * earliest of a snooze, due or follow-up time. It then either sets a reminder broadcast for that
 * time plus an expiry broadcast, or sets a close-day alarm when nothing is left today. Reminder
 * broadcasts go to SendNotifReceiver, close-day broadcasts to CloseDayReceiver, and both receivers
 * call back into this class.
 */
package com.lorvarex.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lorvarex.b.c.AsyncTaskWithResult;
import com.lorvarex.b.c.ResultCallback;
import com.lorvarex.i.DoseRecorder;
import com.lorvarex.i.MedEventLoader;
import com.lorvarex.i.MedicationQuery;
import com.lorvarex.i.MedicationWriter;
import com.lorvarex.i.PointStore;
import com.lorvarex.k.TimeUtils;
import com.lorvarex.models.FutureMedEvent;
import com.lorvarex.models.Medication;
import com.lorvarex.models.PointRecord;
import com.lorvarex.models.SnoozedAlarm;
import com.lorvarex.types.misc.DateWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import org.c.a.c_2;
import org.c.a.g;

public class AlarmScheduler {
    private final static String TAG = AlarmScheduler.class.getSimpleName();

    /**
     * Intent extra keys shared with the receivers that read these alarms.
     */
    public final static String REMINDER_PURPOSE = "ReminderPurpose";
    public final static String MED_EVENTS = "MedEvents";
    public final static String FIRE_TIME_STAMP = "FireTimeStamp";
    public final static String EXPIRY_TIME_STAMP = "ExpiryTimeStamp";
    public final static String ALARM_ID = "alarmId";
    public final static String POINT_ID = "pointId";

    public static final String CLOSE_DAY_ACTION_STRING = "CloseDay";
    public static final String SERVE_NOTIFICATION_ACTION_STRING = "ServeNotification";

    /**
     * The stored id is the only record of which alarm is pending; updateAlarms, removeLast and
     * fireCloseTodayAlarm all read it back, and commit writes it synchronously so a read right
     * after sees the new value.
     */
    private static void saveAlarmId(Context context, int alarmId) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(AlarmScheduler.ALARM_ID, alarmId);
        editor.commit();

        Log.d(TAG, "Saved alarmId = " + alarmId);
    }

    /**
     * Returns 0 when no id was ever saved, and 0 decodes to Due.
     */
    private static int loadAlarmId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(AlarmScheduler.ALARM_ID, 0);
    }

    /**
     * Example: Snooze has ordinal 2, so random low bits 0x0123456 give the id 0x20123456; the
     * purpose can be read back from the id alone.
     */
    public static int getAlarmIdentifier(AlarmPurpose alarmPurpose) {
        // The top four bits hold the purpose, the rest is random.
        Random r = new Random();
        return (alarmPurpose.ordinal() << 28) | (r.nextInt() & 0x0FFFFFFF);
    }

    public static AlarmPurpose getReminderPurposeFromAlarmId(int alarmId) {
        // For 0x20123456, shifting right by 28 gives 2, which selects Snooze; only ids built by
        // getAlarmIdentifier decode to a valid index.
        return AlarmPurpose.values()[((alarmId >> 28) & 0xF)];
    }

    /**
     * Ordinals are packed into alarm ids and saved ids are decoded by ordinal, so reordering these
     * values changes how stored ids decode; the four bits leave room for at most 16 values.
     */
    public enum AlarmPurpose {
        Due,
        FollowUp,
        Snooze,
        CloseDay,
    }

    /**
     * Cancelling needs an intent that matches the scheduled one by component and action, while
     * extras are not compared, so rebuilding the intent from the purpose alone is enough to find
     * the pending alarm.
     */
    private static Intent createAlarmIntent(Context context, AlarmPurpose reminderPurpose) {
        Intent intent;

        if(reminderPurpose == AlarmPurpose.CloseDay) {
            intent = new Intent(context, CloseDayReceiver.class);
            intent.setAction(CLOSE_DAY_ACTION_STRING);
        } else {
            intent = new Intent(context, SendNotifReceiver.class);
            intent.setAction(SERVE_NOTIFICATION_ACTION_STRING);

            switch (reminderPurpose) {
                case Due:
                    intent.putExtra(SendNotifReceiver.SHOULD_SHOW_FOLLOW_UP_TEXT, false);
                    intent.putExtra(SendNotifReceiver.SHOULD_LAUNCH_REMINDER_IF_FOREGROUND, true);
                    break;
                case FollowUp:
                    intent.putExtra(SendNotifReceiver.SHOULD_SHOW_FOLLOW_UP_TEXT, true);
                    intent.putExtra(SendNotifReceiver.SHOULD_LAUNCH_REMINDER_IF_FOREGROUND, false);
                    break;
                case Snooze:
                    intent.putExtra(SendNotifReceiver.SHOULD_SHOW_FOLLOW_UP_TEXT, true);
                    intent.putExtra(SendNotifReceiver.SHOULD_LAUNCH_REMINDER_IF_FOREGROUND, true);
                    break;
            }
        }

        return intent;
    }

    public static void removeScheduledNotification(Context context) {
        removeLast(context);
    }

    private static void removeLast(Context context) {
        int alarmId = loadAlarmId(context);
        remove(context, alarmId);
    }

    /**
     * Uses the purpose encoded in the id to rebuild the matching intent; cancelling a snooze alarm
     * also clears the stored snooze entries.
     */
    private static void remove(Context context, int alarmId) {
        AlarmPurpose reminderPurpose = AlarmScheduler.getReminderPurposeFromAlarmId(alarmId);
        Intent intent = createAlarmIntent(context, reminderPurpose);

        remove(context, alarmId, intent);

        if (reminderPurpose == AlarmPurpose.Snooze){
            MedicationWriter.clearSnoozed();
        }
    }

    /**
     * Does nothing when no alarm with this request code and intent is pending.
     */
    public static void remove(Context context, int alarmId, Intent intent) {
        AlarmManager am = (AlarmManager) context.getSystemService(android.content.Context.ALARM_SERVICE);

        // FLAG_NO_CREATE returns null when no matching alarm is pending.
        PendingIntent storedPendingIntent =
                PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_NO_CREATE);

        if (storedPendingIntent != null) {
            am.cancel(storedPendingIntent);

            Log.d(TAG, "Removed alarmId = " + alarmId);
        }
    }

    /**
     * The id must already be in the intent extras; it is the request code and is saved so the next
     * update can cancel this alarm. FLAG_UPDATE_CURRENT replaces the extras of a matching pending
     * intent.
     */
    private static void scheduleMedAlarm(Context context, Intent intent, long t) {
        AlarmManager am = (AlarmManager) context.getSystemService(android.content.Context.ALARM_SERVICE);

        int alarmId = intent.getIntExtra(AlarmScheduler.ALARM_ID, 0);

        if (alarmId == 0){
            throw new RuntimeException("AlarmId should not be zero!!!");
        }

        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        am.set(AlarmManager.RTC_WAKEUP, t, pendingIntent);

        saveAlarmId(context, alarmId);
    }

    /**
     * Request code 0 with the same intent gives the same PendingIntent every time, so each call
     * replaces the previously set expiry alarm instead of adding one.
     */
    private static void scheduleNotifAlarm(Context context, Intent intent, long t) {
        AlarmManager am = (AlarmManager) context.getSystemService(android.content.Context.ALARM_SERVICE);

        int alarmId = 0;

        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        am.set(AlarmManager.RTC_WAKEUP, t, pendingIntent);
    }

    /**
     * Runs updateAlarms off the calling thread; the lock inside updateAlarms still serializes
     * concurrent runs.
     */
    private static void update(final Context context, final Date now) {
        AsyncTask<Void, Void, Void> at = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                updateAlarms(context, now);
                return null;
            }
        };

        at.execute();
    }

    /**
     * Holds the class lock for the whole run, the same lock fireCloseTodayAlarm takes, so the
     * read, cancel and save of the stored id do not interleave between callers.
     */
    public static void updateAlarms(Context context, Date now) {
        synchronized (AlarmScheduler.class) {
            int lastAlarmId = loadAlarmId(context);
            remove(context, lastAlarmId, createAlarmIntent(context, getReminderPurposeFromAlarmId(lastAlarmId)));

            // TODO: do we filter by active??
            List<Medication> medications;
            medications = MedicationQuery.getMedications((Map) null);

            TimeZone timeZone = TimeZone.getDefault();

            // The window starts 15 minutes before now, so events still inside the ten-minute
            // follow-up window are loaded.
            DateWindow dateWindow = DateWindow.create(new Date(now.getTime() - 15*60*1000), timeZone, 2, 0, 0, true);

            List<FutureMedEvent> eventList = MedEventLoader.loadEvents(dateWindow.getStart(), dateWindow.getEnd(), timeZone, medications, true).getEvents();

            Date nextFireTime = null;
            Date scheduledTime = null;
            int requestCode = 0;
            AlarmScheduler.AlarmPurpose reminderPurpose = AlarmScheduler.AlarmPurpose.Due;

            // Figure out if there are relevant med reminders.
            List<FutureMedEvent> dueEvents = new ArrayList<>();
            List<FutureMedEvent> followUpEvents = new ArrayList<>();
            long nowTimestamp = now.getTime();
            // track the scheduled time of the first unhandled event;
            // events after it are not examined, allowing us to finish early
            Date previousTime = null;

            // The early break relies on eventList being ordered by scheduled time; the due and
            // follow-up lists end up holding only events of the earliest slot that still needs a
            // reminder.
            for(FutureMedEvent e : eventList) {
                Date newTime = e.getScheduledTime();
                if(previousTime != null && newTime.after(previousTime)) {
                    // past the first unhandled time slot, we're done here
                    break;
                }

                // recorded or active events need no reminder
                if (DoseRecorder.isRecorded(e) || e.isActive()) {
                    continue;
                }

                // events past the follow-up window need no reminder
                if (e.getScheduledTime().getTime() + 10 * 60 * 1000 <= nowTimestamp) {
                    continue;
                }

                // remember this event's time to stop at the next later time slot
                previousTime = e.getScheduledTime();

                long reminderTimestamp = e.getScheduledTime().getTime();
                // events still in the future are due
                if (reminderTimestamp > nowTimestamp) {
                    dueEvents.add(e);
                    continue;
                }

                // Allow follow-up notifications for alerts up to ten minutes ago.
                reminderTimestamp += 10 * 60 * 1000;
                if(reminderTimestamp > nowTimestamp) {
                    followUpEvents.add(e);
                }
            }

            // Only the first snoozed alarm is considered; a snooze time already passed becomes a
            // follow-up ten minutes after it.
            List<SnoozedAlarm> snoozeAlarms = MedicationWriter.getSnoozedAlarms();

            if (snoozeAlarms.size() > 0) {
                if (snoozeAlarms.get(0).getSnoozeTime().after(new Date())) {
                    nextFireTime = snoozeAlarms.get(0).getSnoozeTime();
                    reminderPurpose = AlarmScheduler.AlarmPurpose.Snooze;
                    requestCode = AlarmScheduler.getAlarmIdentifier(AlarmScheduler.AlarmPurpose.Snooze);
                    scheduledTime = snoozeAlarms.get(0).getEvent().getScheduledTime();
                } else {
                    nextFireTime = new Date(snoozeAlarms.get(0).getSnoozeTime().getTime() + 10 * 60 * 1000);
                    reminderPurpose = AlarmScheduler.AlarmPurpose.FollowUp;
                    requestCode = AlarmScheduler.getAlarmIdentifier(AlarmScheduler.AlarmPurpose.FollowUp);
                    scheduledTime = snoozeAlarms.get(0).getEvent().getScheduledTime();
                }
            }

            // A due event replaces the snooze choice only when it is strictly earlier; on equal
            // times the snooze wins.
            if (dueEvents.size() > 0) {
                Date timeStamp = dueEvents.get(0).getScheduledTime();

                if (nextFireTime == null || timeStamp.before(nextFireTime)) {
                    nextFireTime = timeStamp;
                    scheduledTime = timeStamp;
                    reminderPurpose = AlarmScheduler.AlarmPurpose.Due;
                    requestCode = AlarmScheduler.getAlarmIdentifier(AlarmScheduler.AlarmPurpose.Due);
                }
            }

            // Example: a follow-up event at 8:55 fires at 9:05 and wins over a due event at 9:30
            // or a snooze at 9:20.
            if (followUpEvents.size() > 0) {
                long timeStamp = followUpEvents.get(0).getScheduledTime().getTime() + 10 * 60 * 1000;

                Date date = new Date();
                date.setTime(timeStamp);

                if (nextFireTime == null || date.before(nextFireTime)) {
                    nextFireTime = date;
                    reminderPurpose = AlarmScheduler.AlarmPurpose.FollowUp;
                    scheduledTime = followUpEvents.get(0).getScheduledTime();
                    requestCode = AlarmScheduler.getAlarmIdentifier(AlarmScheduler.AlarmPurpose.FollowUp);
                }
            }

            if (nextFireTime != null) {
                // A next reminder on a later calendar day means today has no more reminders, so
                // the day is closed instead of setting the reminder.
                if (nextEventOccursAfterToday(now, nextFireTime, timeZone)) {
                    fireCloseTodayAlarm(context, now, timeZone);
                } else {
                    Intent intent = createAlarmIntent(context, reminderPurpose);

                    // We schedule the expiry 4 hours after the original scheduled time
                    long expiryTime = scheduledTime.getTime() + (4 * 60 * 60 * 1000);

                    intent.putExtra(AlarmScheduler.ALARM_ID, requestCode);
                    intent.putExtra(AlarmScheduler.REMINDER_PURPOSE, reminderPurpose);
                    intent.putExtra(AlarmScheduler.FIRE_TIME_STAMP, nextFireTime.getTime());

                    // Saves requestCode as the stored id, so the next update cancels this
                    // reminder.
                    scheduleMedAlarm(context, intent, nextFireTime.getTime());

                    // schedule an alarm for UpdateNotifReceiver at the expiry time
                    Intent notifIntent = new Intent(context, UpdateNotifReceiver.class);
                    scheduleNotifAlarm(context, notifIntent, expiryTime);
                }
            } else {
                // With no reminder pending at all, the day is closed.
                fireCloseTodayAlarm(context, now, timeZone);
            }
        }
    }

    public static void update(final Context context) {
        Date now = new Date();
        update(context, now);
    }

    /**
     * Shows one notification counting the events of the last four hours; it does not reschedule,
     * so the caller follows with update.
     */
    public static void onBootUpdate(final Context context) {
        // remove the last scheduled notification
        removeLast(context);

        // load med events from the last four hours and put up a reminder for them
        Date now = new Date();
        Date dateWindowStart = new Date(now.getTime() - 4*60*60*1000);

        MedEventLoader.loadEventsAsync(dateWindowStart, now, new ResultCallback<List<FutureMedEvent>>() {
            @Override
            public void callback(List<FutureMedEvent> eventList) {
            if (eventList.size() > 0){
                // The fire time shown is the scheduled time of the last event in the list.
                NotifUtility.sendReminderNotification(context, eventList.size(), false, eventList.get(eventList.size() - 1).getScheduledTime().getTime());
                }
            }
        });
    }

    /**
     * Fire times at or before now count as today, as do later times with the same day key in this
     * time zone.
     */
    private static boolean nextEventOccursAfterToday(Date now, Date scheduledTime, TimeZone timeZone) {
        return (scheduledTime.after(now) &&
                !TimeUtils.getDayKey(now, timeZone).equals(TimeUtils.getDayKey(scheduledTime, timeZone)));
    }

    /**
     * Loads the point record for today in the background, then sets a CloseDay alarm whose id
     * becomes the stored id.
     */
    private static void fireCloseTodayAlarm(final Context context, Date now, TimeZone timeZone) {
        final String todayPointId = PointStore.toPointId(now, timeZone);
        // Captured before the load so onPostExecute can tell whether another scheduling ran while
        // the record was loading.
        final int lastAlarmId = loadAlarmId(context);

        new AsyncTaskWithResult<String, Object, PointRecord>() {
            @Override
            protected PointRecord executeInBackground(String... args) {
                return PointStore.load(args[0]);
            }

            @Override
            protected void onPostExecute(PointRecord pointRecord) {
                synchronized (AlarmScheduler.class) {
                    // Skips scheduling when no record exists for today or when the stored id
                    // changed meanwhile, so a newer alarm is not overwritten by this close-day
                    // alarm.
                    if(pointRecord != null && loadAlarmId(context) == lastAlarmId) {
                        Intent intent = createAlarmIntent(context, AlarmPurpose.CloseDay);
                        intent.putExtra(AlarmScheduler.POINT_ID, pointRecord.getId());
                        intent.putExtra(AlarmScheduler.ALARM_ID, getAlarmIdentifier(AlarmPurpose.CloseDay));

                        // Set the alarm for four hours after the next midnight.
                        c_2 dt = new c_2(pointRecord.getTimestamp(), g.a(pointRecord.getTimeZoneId()));
                        long fourHoursAfterMidnight = dt.b(1).b().c_() + (4*60*60*1000);
                        scheduleMedAlarm(context, intent, fourHoursAfterMidnight);
                    }
                }
            }
        }.execute(todayPointId);
    }
}
