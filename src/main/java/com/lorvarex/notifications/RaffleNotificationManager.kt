/*
 * Schedules an exact wake-up alarm for the given time, which broadcasts to
 * RaffleNotificationReceiver with notification_type "raffle". The request code is fixed at
 * Const.ALARM_ID_RAFFLE and FLAG_UPDATE_CURRENT is set, so a repeat call replaces any pending
 * raffle alarm rather than adding a second one.
 */
package com.lorvarex.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.lorvarex.globals.Const
import com.lorvarex.util.Util
import org.joda.time.DateTime

object RaffleNotificationManager {

    fun scheduleRaffleNotification(date: DateTime, context: Context) {
        val intent = Intent(context, RaffleNotificationReceiver::class.java)

        intent.putExtra("notification_type", "raffle")

        val pendingIntent = PendingIntent.getBroadcast(context, Const.ALARM_ID_RAFFLE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // On M and later, setExactAndAllowWhileIdle lets the alarm fire during Doze. RTC_WAKEUP
        // reads date.millis as wall-clock epoch time.
        if (Util.isApiAtLeast(Build.VERSION_CODES.M)) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, date.millis, pendingIntent)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, date.millis, pendingIntent)
        }
    }
}
