package com.lorvarex.notifications

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.globals.Const
import com.lorvarex.globals.enums.RaffleState
import com.lorvarex.ui.activities.SplashActivity
import com.lorvarex.util.StringUtil

class RaffleNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The raffle notification is posted only when a raffle can be played and becameActive is
        // false.
        if (RaffleState.canPlayRaffle && !MangoApp.instance.becameActive) {
            // The tap starts the app with the alarm's notification_type "raffle", on which the splash has Home open the
            // raffle (it had opened a video page in the browser, leaving the splash's raffle branch unreached).
            val raffleIntent = Intent(context, SplashActivity::class.java).putExtras(intent!!)

            raffleIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // FLAG_ONE_SHOT allows this PendingIntent to be sent only once.
            val pendingIntent = PendingIntent.getActivity(context, 102, raffleIntent,
                    PendingIntent.FLAG_ONE_SHOT)

            val notificationManager = NotificationHelper

            val title: String = StringUtil.getString(R.string.notif_raffle_title)
            val body: String = StringUtil.getString(R.string.notif_raffle_body)

            val builder = notificationManager.buildReminderNotification(title, body)
            builder.setContentIntent(pendingIntent)

            // Notification id 102 is fixed, so a newer raffle notification replaces one that is
            // still showing.
            notificationManager.postNotification(Const.NOTIFICATION_ID_RAFFLE, builder)
        }
    }
}
