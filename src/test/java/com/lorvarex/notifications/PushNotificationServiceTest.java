package com.lorvarex.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.globals.Mango;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** S4: a new FCM token is registered on the server; a message with a notification is posted and opens Home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class PushNotificationServiceTest {
    /**
     * Kept static so the token test can read the accounts the server has stored.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    @Test
    public void newTokenIsRegisteredOnTheServer() throws Exception {
        AlarmReceiverTest.runAlarmJob(Intent.ACTION_BOOT_COMPLETED); // the app initialises its account
        Robolectric.buildService(PushNotificationService.class).create().get().onNewToken("fcm-token-1");
        // Waits up to 50 tries of 100 ms, about five seconds, for the token to reach the
        // preferences, stopping early once it matches.
        for (int i = 0; i < 50 && !"fcm-token-1".equals(Mango.getPrefs().getString("firebasePushToken", null)); i++) Thread.sleep(100);

        // The assertion message prints every stored preference, showing what was saved instead if
        // the token is missing.
        assertEquals(String.valueOf(Mango.getPrefs().getAll()), "fcm-token-1", Mango.getPrefs().getString("firebasePushToken", null));
        assertTrue(server.users.values().stream().anyMatch(account -> account.get("devices").findValuesAsText("registration_id").contains("fcm-token-1")));
    }

    @Test
    public void messageIsPostedAndOpensHome() {
        AlarmReceiverTest.runAlarmJob(Intent.ACTION_BOOT_COMPLETED);
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.notification.title", "Refill due");
        data.putString("gcm.notification.body", "Your pharmacy has it ready");
        Robolectric.buildService(PushNotificationService.class).create().get().onMessageReceived(new RemoteMessage(data));

        Notification posted = Shadows.shadowOf(NotificationHelper.INSTANCE.getNotificationManager()).getAllNotifications().get(0);
        assertEquals("Refill due", posted.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = Shadows.shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        // No type was set in the message data, and the tap intent is expected to carry default as
        // its notification_type.
        assertEquals("default", opens.getStringExtra("notification_type"));
    }
}
