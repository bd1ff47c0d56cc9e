/*
 * Builds, posts and clears reminder notifications. buildReminderNotification reads the user's
 * vibration and sound settings and returns a builder on the "REMINDERS" channel, with maximum
 * priority, lights, sound, vibration, group key, texts, small icon and auto-cancel. Callers add an
 * intent and a large icon, then post it themselves or through postNotification. Sound lookup falls
 * back through several system defaults, and the first result is kept in cachedSoundUri for later
 * builds. The constants supply the id bases and group keys that the reminder manager uses to form
 * ids and group its notifications.
 */
package com.lorvarex.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri

import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.struct.Session
import com.lorvarex.ui.views.BannerNotificationView

import java.lang.ref.WeakReference

object NotificationHelper {

    /**
     * Alternating off/on durations in milliseconds: a 500 ms delay, then three 500 ms buzzes
     * separated by 500 ms pauses.
     */
    val vibratePattern = longArrayOf(500, 500, 500, 500, 500, 500)
    /**
     * A single zero delay with no "on" segment, so the device does not vibrate.
     */
    val silentVibrationPattern = longArrayOf(0)
    /**
     * Filled at most once by the fallback lookup and reused afterwards; nothing here clears it.
     */
    var cachedSoundUri: Uri? = null

    /**
     * Held weakly, so this reference alone does not keep the banner view alive.
     */
    var bannerView: WeakReference<BannerNotificationView>? = null
    val notificationManager = MangoApp.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val accentColor = Color.argb(255, 232, 104, 57)
    private val ledOnMs = 1000
    private val ledOffMs = 1000

    /**
     * Reminder ids are these bases plus a minute offset within the week, so daily ids sit near
     * 1000000.
     */
    const val NOTIFICATION_DAILY_ID = 1000000
    const val NOTIFICATION_SLEEP_ID = 2000000
    const val NOTIFICATION_DUE_ID = 3
    const val NOTIFICATION_BANNER_ID = 104

    const val GROUP_DALLY = "schedulable"
    const val GROUP_DEFAULT = "default"

    const val EXTRA_NOTIFICATION_TYPE = "notification_type"

    const val NOTIFICATION_TYPE_SCHEDULABLE = "schedulable"

    /**
     * Cancels every notification this app has posted, then asks BannerService to close the banner
     * when banners are enabled.
     */
    fun clearNotifications(context: Context) {

        NotificationManagerCompat.from(context).cancelAll()

        if (Session.shouldShowNotificationBanner) {
            val intent = Intent(context, BannerService::class.java)
            intent.action = "action_banner_close"
            if (Session.shouldShowNotificationBanner) JobIntentService.enqueueWork(context, BannerService::class.java, NotificationHelper.NOTIFICATION_BANNER_ID, intent)
        }
    }

    fun buildReminderNotification(title: String, body: String): NotificationCompat.Builder {

        val context = MangoApp.instance
        val user = MangoORM.getUser()

        val builder = NotificationCompat.Builder(context, "REMINDERS")

        // With no user, or vibration off, the silent pattern is used.
        val pattern = if (user != null && user.useVibration()) vibratePattern else silentVibrationPattern

        // retrieve default ringtone. May require actual device ringtone as backup
        var ringtone = user?.getSoundName()?.soundUri
        // Only when the user has no sound set does the fallback run: notification default, actual
        // notification tone, alarm default, actual alarm, ringtone default, actual ringtone. The
        // first non-null result wins, and if every lookup returns null the sound is set to null.
        if (ringtone == null) {
            if (cachedSoundUri == null) {
                cachedSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                if (cachedSoundUri == null) {
                    cachedSoundUri = RingtoneManager.getActualDefaultRingtoneUri(MangoApp.instance, RingtoneManager.TYPE_NOTIFICATION)
                }
                if (cachedSoundUri == null) {
                    cachedSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                }
                if (cachedSoundUri == null) {
                    cachedSoundUri = RingtoneManager.getActualDefaultRingtoneUri(MangoApp.instance, RingtoneManager.TYPE_ALARM)
                }
                if (cachedSoundUri == null) {
                    cachedSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                }
                if (cachedSoundUri == null) {
                    cachedSoundUri = RingtoneManager.getActualDefaultRingtoneUri(MangoApp.instance, RingtoneManager.TYPE_RINGTONE)
                }
            }
            ringtone = cachedSoundUri
        }

        val extender = NotificationCompat.WearableExtender()
        extender.extend(builder)

        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setLights(accentColor, ledOnMs, ledOffMs)
        builder.setSound(ringtone)
        builder.setVibrate(pattern)

        // The group is the fixed "REMINDERS" string, so the key is always GROUP_DALLY, matching
        // the group of the summary notification.
        val group = "REMINDERS"
        val groupKey = when (group) {
            "REMINDERS" -> GROUP_DALLY
            "DEFAULT" -> GROUP_DEFAULT
            else -> GROUP_DEFAULT
        }
        builder.setGroup(groupKey)
        builder.setContentTitle(title)
        builder.setContentText(body)
        builder.setSmallIcon(R.drawable.ic_notif_small_icon)
        builder.setAutoCancel(true)

        return builder
    }

    /**
     * Builds the notification at post time. Reusing an id replaces the notification already shown
     * under it.
     */
    fun postNotification(id: Int, notification: NotificationCompat.Builder) {
        notificationManager.notify(id, notification.build())
    }
}
