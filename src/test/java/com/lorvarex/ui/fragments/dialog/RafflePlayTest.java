package com.lorvarex.ui.fragments.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.AppStart;
import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Message;
import com.lorvarex.domain.UserPointsTest;
import com.lorvarex.domain.Win;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.MessageType;
import com.lorvarex.notifications.RaffleNotificationReceiver;
import com.lorvarex.ui.activities.SplashActivity;
import com.lorvarex.ui.fragments.GiftDetailFragment;
import com.lorvarex.ui.fragments.GiftListFragment;
import com.lorvarex.ui.fragments.InboxProductFragment;
import com.lorvarex.ui.fragments.Screens;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.util.ScheduledTasks;

import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

/** P4, P2, P3, P5: the raffle alarm at the served time notifies a level-2 user, whose tap plays the raffle; a win is claimed (its inbox message shows the gift), a second declined. */
@RunWith(RobolectricTestRunner.class)
public class RafflePlayTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    static NavHelperActivity presented(android.app.Activity from) throws Exception {
        NavHelperActivity helper = Robolectric.buildActivity(NavHelperActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        MedFormFragmentTest.settle();
        return helper;
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position);
    }

    static void confirm() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MedFormFragmentTest.settle();
    }

    @Test(timeout = 240_000)
    public void raffleNotifiesThenPlaysAndTheWinIsClaimed() throws Exception {
        HomeActivity home = UserPointsTest.week(); // level 2: the raffle is open to the user
        String iden = MangoORM.getUser().getIden();
        StandInServer server = StandInServer.shared();

        // P4: the alarm is set for the served next raffle time (the stand-in's next midnight, UTC)
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) MangoApp.instance.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms())
            if (RaffleNotificationReceiver.class.getName().equals(Shadows.shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) alarm = a;
        assertNotNull(alarm);
        assertEquals(LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000, alarm.getTriggerAtMs());
        assertEquals(Mango.INSTANCE.getConfig().getRaffleNextDate().getMillis(), alarm.getTriggerAtMs());

        // the alarm fires when the countdown has run out, the app in the background: the notification's tap starts the app into the raffle
        ScheduledTasks.remainingSeconds = 0;
        MangoApp.instance.becameActive = false;
        MangoApp.instance.sendBroadcast(Shadows.shadowOf(alarm.operation).getSavedIntent());
        MedFormFragmentTest.settle();
        Notification notification = Shadows.shadowOf((NotificationManager) MangoApp.instance.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(102);
        Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        server.queueWin(iden);
        server.queueWin(iden);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        AppStart.await(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        HomeActivity raffleHome = Robolectric.buildActivity(HomeActivity.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup().get();
        RafflePlayDialogFragment raffle = MedFormFragmentTest.shown(raffleHome, RafflePlayDialogFragment.class);

        // P2: three taps on the paper reveal the stand-in's draw; the win's button opens its gifts
        AppStart.await(() -> raffle.getWins() != null);
        View paper = raffle.getInflatedView().findViewById(R.id.play_raffle_paper_iv);
        for (int i = 0; i < 3; i++) paper.performClick();
        assertEquals(2, MangoORM.getUser().getUnclaimedWins().size());
        TextView claim = raffle.getInflatedView().findViewById(R.id.cta);
        assertEquals("CLAIM YOUR GIFT", claim.getText().toString());
        Screens.tapOn(claim); // the label the user sees takes the claim
        NavHelperActivity gifts = presented(raffleHome);
        GiftListFragment list = MedFormFragmentTest.shown(gifts, GiftListFragment.class);
        AppStart.await(() -> list.adapter != null);

        // P3: the level's product, claimed after the confirmation; the stand-in records the claim
        row(list.giftList, 1).itemView.performClick();
        MedFormFragmentTest.settle();
        GiftDetailFragment detail = MedFormFragmentTest.shown(gifts, GiftDetailFragment.class);
        detail.requireView().findViewById(R.id.claim_gift_button).performClick();
        confirm();
        Win won = list.win;
        AppStart.await(() -> "claimed".equals(server.user(iden).path("wins").path(0).path("status").asText()));
        assertEquals("claimed", server.user(iden).path("wins").path(0).path("status").asText());
        assertEquals(21, server.user(iden).path("wins").path(0).path("product_id").asInt());

        // P5: the gift's inbox message, opened as the inbox opens it, shows the gift's details the stand-in serves
        Message gift = MangoORM.getUser().getMessages().stream().filter(m -> m.getMessageType() == MessageType.Gift).findFirst().get();
        InboxProductFragment inboxGift = new InboxProductFragment();
        inboxGift.message = gift;
        MedFormFragmentTest.present(raffleHome, inboxGift);
        AppStart.await(() -> gift.getBody() != null);
        assertEquals("<p>Your code: BOOK-10</p>", gift.getBody());

        // the second win's gifts, declined from the list's deny row
        Win other = null;
        for (Win w : MangoORM.getUser().getUnclaimedWins()) if (w != won) other = w;
        GiftListFragment second = GiftListFragment.newInstance(other);
        NavHelperActivity declineHost = MedFormFragmentTest.present(raffleHome, second);
        AppStart.await(() -> second.adapter != null);
        row(second.giftList, second.adapter.getItemCount() - 2).itemView.performClick();
        confirm();
        AppStart.await(() -> "declined".equals(server.user(iden).path("wins").path(1).path("status").asText()));
        assertEquals("declined", server.user(iden).path("wins").path(1).path("status").asText());
    }
}
