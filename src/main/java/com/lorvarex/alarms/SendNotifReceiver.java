/*
 * Handles reminder alarms: it reschedules the next alarm in the background, then checks that the
 * broadcast arrived within the base receiver's time window. In time, a foreground app gets a
 * reminder check if the alarm purpose asks for it, and a background app gets a notification
 * counting the last four hours of events. Late or early broadcasts are only recorded in analytics
 * with both timestamps. goAsync holds the broadcast open until the main-thread step finishes.
 */
package com.lorvarex.alarms;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.lorvarex.b.c.ResultCallback;
import com.lorvarex.g.ReminderCheckTask;
import com.lorvarex.i.MedEventLoader;
import com.lorvarex.j.AnalyticsTracker;
import com.lorvarex.k.TimeUtils;
import com.lorvarex.mango.MangoApplication;
import com.lorvarex.models.FutureMedEvent;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.c.a.c_2;
import org.c.a.g;

public class SendNotifReceiver extends BaseAlarmReceiver {
    // Indicates whether we should show the notification as a repeated reminder.
    public static final String SHOULD_SHOW_FOLLOW_UP_TEXT = "shouldShowFollowUpText";
    /**
     * AlarmScheduler sets this true for Due and Snooze alarms and false for FollowUp alarms.
     */
    public static final String SHOULD_LAUNCH_REMINDER_IF_FOREGROUND = "shouldLaunchReminderIfForeground";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Update the alarms on a background thread, then decide whether to remind. goAsync keeps the
        // broadcast alive until onPostExecute finishes it.
        final PendingResult pendingResult = goAsync();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                receiverContext = context;
                receiverIntent = intent;
                // The next alarm is always set before this one is judged, so a rejected broadcast
                // still leaves a reminder scheduled.
                AlarmScheduler.updateAlarms(context, new Date());

                return null;
            }

            @Override
            protected void onPostExecute(Void ignore) {
                // The window is one minute before to ten minutes after the fire time; a missing
                // fire-time extra reads as 0 and lands in the late branch.
                if (shouldFire(intent)) {
                    MangoApplication.getInstance().getAnalytics().track(AnalyticsTracker.AnalyticsEvent.RECEIVER_SEND_NOTIF_ON_RECEIVE);

                    if (intent.getAction().equals(AlarmScheduler.SERVE_NOTIFICATION_ACTION_STRING)) {
                        // Is the app in the foreground?
                        if (MangoApplication.getInstance().hasActiveActivities()) {
                            boolean shouldLaunchReminder = intent.getBooleanExtra(
                                    SendNotifReceiver.SHOULD_LAUNCH_REMINDER_IF_FOREGROUND,
                                    false);

                            if(shouldLaunchReminder) {
                                // Run an asynchronous reminder check to display any relevant UI.
                                new ReminderCheckTask(
                                        context,
                                        Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .execute();
                            }
                        } else {
                            boolean shouldShowFollowUpText = intent.getBooleanExtra(SendNotifReceiver.SHOULD_SHOW_FOLLOW_UP_TEXT, false);

                            sendReminderNotification(shouldShowFollowUpText);
                        }
                    }
                }
                else {
                    long fireTimeStamp = intent.getLongExtra(AlarmScheduler.FIRE_TIME_STAMP, 0);
                    long now = TimeUtils.now();

                    AnalyticsTracker.AnalyticsEvent analyticsEvent;
                    // Example: fire time 9:00 and arrival 9:12 is late; arrival 8:58 is early,
                    // since it is not after the fire time.
                    if (now > fireTimeStamp) {
                        analyticsEvent = AnalyticsTracker.AnalyticsEvent.RECEIVER_SEND_NOTIF_ON_RECEIVE_DENIED_LATE;
                    } else {
                        analyticsEvent = AnalyticsTracker.AnalyticsEvent.RECEIVER_SEND_NOTIF_ON_RECEIVE_DENIED_EARLY;
                    }

                    MangoApplication.getInstance().getAnalytics()
                            .track(analyticsEvent,
                                    new AnalyticsTracker.AnalyticsEventData(AnalyticsTracker.AnalyticsParam.FIRE_TIMESTAMP, Long.toString(fireTimeStamp)),
                                    new AnalyticsTracker.AnalyticsEventData(AnalyticsTracker.AnalyticsParam.NOW_TIMESTAMP, Long.toString(now)));
                }
                // Reached on both branches, so the broadcast is always released after the
                // decision.
                pendingResult.finish();
            }
        }.execute();
    }

    /**
     * Uses receiverContext and receiverIntent set in doInBackground, so it must run after that
     * step; the fire time falls back to now when the extra is missing.
     */
    protected void sendReminderNotification(final boolean shouldShowFollowUpText){
        final long fireTimeStamp = receiverIntent.getLongExtra(AlarmScheduler.FIRE_TIME_STAMP, TimeUtils.now());
        g istTimeZone = g.a(TimeZone.getDefault());
        final c_2 jodaNow = new c_2(TimeUtils.now(), istTimeZone);

        // Load the events of the last four hours.
        MedEventLoader.loadEventsAsync(jodaNow.c(4 * 60 * 60 * 1000L).q(), jodaNow.q()
                , new ResultCallback<List<FutureMedEvent>>() {
                    @Override
                    public void callback(List<FutureMedEvent> eventList) {
                        // An empty or null result posts nothing.
                        if (eventList != null && eventList.size() > 0) {
                            NotifUtility.sendReminderNotification(receiverContext, eventList.size(), shouldShowFollowUpText, fireTimeStamp);
                        }
                    }
                }
        );
    }
}
