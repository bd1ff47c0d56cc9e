/*
 * Builds and posts the medication reminder notification and starts the banner service with the
 * same text, tap action and formatted fire time. Reminders all use one fixed notification id, so a
 * new reminder replaces the previous one and deleteNotificationFromDrawer can remove it;
 * closeBannerNotifications asks the banner service to close its banners.
 */
package com.lorvarex.alarms;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lorvarex.i.ClockFormat;
import com.lorvarex.k.DateFormatter;
import com.lorvarex.mango.HomeScreenActivity;
import com.lorvarex.mango.R;
import com.lorvarex.notifications.BannerNotification;

import java.util.Date;
import java.util.TimeZone;

public class NotifUtility {
    protected final static String TAG = NotifUtility.class.getSimpleName();
    public static final int MED_NOTIFICATION_ID = 49337163;

    /**
     * Exactly one event picks the singular text; any other count, zero included, picks the plural
     * text with the count formatted in. Follow-up reminders use the repeat variants of both texts.
     */
    public static void fireNotification(Context context, boolean shouldShowFollowUpText, final int numberOfEvents, long fireTimeStamp, int notifId, PendingIntent pendingIntent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Uri sound = getSoundUri(context);

        String title = context.getResources().getString(R.string.txt_app_name);
        String body;

        if (numberOfEvents == 1) {
            body = (shouldShowFollowUpText) ? context.getResources().getString(R.string.txt_reminder_due_singular_repeat) : context.getResources().getString(R.string.txt_reminder_due_singular);
        } else {
            body = (shouldShowFollowUpText) ? context.getResources().getString(R.string.txt_reminder_due_plural_repeat) : context.getResources().getString(R.string.txt_reminder_due_plural);
            body = String.format(body, numberOfEvents);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_notif_small_icon)
                .setColor(context.getResources().getColor(R.color.bg_orange))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true) // dismisses notification on body tap
                .setSound(sound)
                .setLights(Color.argb(0xFF, 232, 104, 57), 1000, 1000)
                .setVibrate(new long[] {500, 500, 500, 500, 500, 500}) // vibrates three times for 0.5 seconds
                // marks the notification as an alarm
                .setCategory(Notification.CATEGORY_ALARM);

        // cancels a previous notification with the same id, enabling updating an existing notification
        notificationManager.notify(notifId, builder.build());

        // also show the banner notification
        showNotifBanner(context, fireTimeStamp, pendingIntent, body);
    }

    /**
     * Tapping opens HomeScreenActivity with a launch-source extra keyed by the enum's simple name
     * and holding the REMINDER ordinal, so the screen can tell a reminder launch from a normal
     * one.
     */
    protected static void sendReminderNotification(Context context, int numberOfEvents, boolean shouldShowFollowUpText, long fireTimeStamp) {
        // Launch the app into a reminder state.
        Intent launchIntent = new Intent(context, HomeScreenActivity.class);
        launchIntent.setAction(HomeScreenActivity.class.getName());
        launchIntent.putExtra(BaseAlarmReceiver.LAUNCH_SRC.class.getSimpleName(), BaseAlarmReceiver.LAUNCH_SRC.REMINDER.ordinal());
        // Request code 0 and flags 0 return the existing PendingIntent when one matches; its
        // extras are the same every time, so reuse is harmless.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);

        fireNotification(context, shouldShowFollowUpText, numberOfEvents, fireTimeStamp, MED_NOTIFICATION_ID, pendingIntent);
    }

    /**
     * Tries notification, then alarm, then ringtone, and for each the default URI before the
     * actual stored one; returns null when none exist, so the notification gets no sound.
     */
    private static Uri getSoundUri(Context context) {
        Uri sound;

        for (int type : new int[]{RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_RINGTONE}) {
            sound = RingtoneManager.getDefaultUri(type);
            if (sound != null) {
                return sound;
            }

            sound = RingtoneManager.getActualDefaultRingtoneUri(context, type);
            if (sound != null) {
                return sound;
            }
        }

        Log.w(TAG, "No alarm sound found!!!");
        return null;
    }

    /**
     * The time shown follows the device's 12- or 24-hour setting and the default time zone; the
     * service reads the action, message and time string extras.
     */
    public static void showNotifBanner(Context context, long fireTimeStamp, PendingIntent pendingIntent, String body) {
        boolean is24Hour = ClockFormat.is24HourFormat(context);
        String date = DateFormatter.formatTime(new Date(fireTimeStamp), TimeZone.getDefault(), is24Hour);

        Intent serviceIntent = new Intent(context, BannerNotification.class);
        serviceIntent.setAction("createAction");
        serviceIntent.putExtra("action", pendingIntent);
        serviceIntent.putExtra("message", body);
        serviceIntent.putExtra("timeString", date);
        context.startService(serviceIntent);
    }

    public static void deleteNotificationFromDrawer(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(MED_NOTIFICATION_ID);
    }

    /**
     * Safe to call when no banner is shown; the service receives only the close action.
     */
    public static void closeBannerNotifications(Context context) {
        Intent serviceIntent = new Intent(context, BannerNotification.class);
        serviceIntent.setAction("closeAction");
        context.startService(serviceIntent);
    }
}
