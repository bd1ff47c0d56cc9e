/*
 * Handles Firebase Cloud Messaging callbacks. A message with a notification part is logged, then
 * posted as a local notification that opens HomeActivity. It is dropped if its title or body is
 * missing. A message with no notification part is ignored. Each new token goes to a fresh
 * PushNotificationMananger for registration.
 */
package com.lorvarex.notifications

import android.app.PendingIntent
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lorvarex.MangoApp
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.globals.Mango
import java.util.Random

class PushNotificationService : FirebaseMessagingService() {

    private val tag = "PushNotificationService"

    private val apiClient by lazy { MangoApp.instance.component.getApiClient() }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        remoteMessage.notification?.let {
            Mango.logDebug(tag, "Message Notification Body: ${it.body}")

            val title = it.title
            val body = it.body

            // The random value is both the notification id and the PendingIntent request code.
            // Each message therefore gets its own notification and intent, rather than
            // FLAG_UPDATE_CURRENT overwriting an earlier one's extras.
            val notificationId = Random().nextInt()

            if (title != null && body != null) {
                val intent = Intent(applicationContext, HomeActivity::class.java)
                // The raffle alarm sets this same key to "raffle".
                intent.putExtra("notification_type", "default")

                val pendingIntent = PendingIntent.getActivity(applicationContext, notificationId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT)

                val notificationHelper = NotificationHelper
                val builder = notificationHelper.buildReminderNotification(title, body)
                builder.setContentIntent(pendingIntent)

                notificationHelper.postNotification(notificationId, builder)
            }
        }
    }

    override fun onNewToken(token: String) {
        Mango.logDebug(tag, "Received new push notification token")

        // A new instance per token is enough; registerToken skips tokens that match the stored
        // one.
        PushNotificationMananger().registerToken(token)
    }
}
