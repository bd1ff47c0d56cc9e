/*
 * Opens Settings through Screens.settings and changes four rows in turn. Each effect is checked
 * where it lands: the saved refill days, the overlay-permission request and session flag, the text
 * of a posted reminder notification, and the cleared-data flag on the ActivityManager shadow. pick
 * and confirm are shared helpers, and the snooze-time test also uses pick.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.notifications.AlarmServiceTest;
import com.lorvarex.notifications.ClockReset;
import com.lorvarex.notifications.QueuedWork;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.fragments.dialog.OptionsDialogFragment;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** L2: the refill-days row saves its days, the med-names switch puts the med's name in the next reminder, the banner switch asks for the overlay permission, and delete-my-data clears the app's data. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class SettingsRowsTest extends ClockReset {
    /** Taps a Settings row and, in the options dialog it opens, the given option and OK. */
    public static void pick(FragmentActivity host, int row, int option) {
        host.findViewById(row).performClick();
        // Idling lets the options dialog attach before it is looked up as a shown fragment.
        ShadowLooper.idleMainLooper();
        OptionsDialogFragment picker = MedFormFragmentTest.shown(host, OptionsDialogFragment.class);
        // option is a zero-based index into the radio group's children, so 6 picks the seventh
        // option.
        picker.radioGroup.getChildAt(option).performClick();
        picker.getDialog().findViewById(R.id.ok_button).performClick();
    }

    /**
     * Clicks the positive button of the latest AlertDialog, then idles so the click's work runs
     * before the next check.
     */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The test fails if the whole run takes longer than four minutes.
     */
    @Test(timeout = 240_000)
    public void settingsRowsTakeEffect() throws Exception {
        HomeActivity host = Screens.settings();
        // pick does not wait for the save, so the looper is idled before the days are read.
        pick(host, R.id.row_settings_refill_reminder, 6); // 14 days
        ShadowLooper.idleMainLooper();
        assertEquals(14, MangoORM.getUser().getDaysForRefillReminder());

        host.findViewById(R.id.show_notification_banner_switch).performClick();
        confirm();
        // Turning the banner on starts the system overlay-permission screen for a result. The
        // intent's action is checked, not the screen itself.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Shadows.shadowOf(host).getNextStartedActivityForResult().intent.getAction());
        ShadowSettings.setCanDrawOverlays(true); // the user grants it there
        // The session flag is read after the grant is set, so it is checked with the permission in
        // place.
        assertTrue(Session.getShouldShowNotificationBanner());

        host.findViewById(R.id.settings_details_notification_med_names_switch).performClick();
        // Home is paused so the fired reminder is checked in the posted notification rather than
        // in the reminder dialog.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(host);
        AlarmServiceTest.fire(AlarmServiceTest.addMedDueInAMinute("Lisinopril"));
        NotificationManager manager = (NotificationManager) MangoApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is taken as the reminder's.
        Notification posted = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Lisinopril"));

        // Home is resumed before the delete row is tapped, so that click and its confirm dialog
        // run on a resumed activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(host);
        host.findViewById(R.id.deactivate_data_row).performClick();
        confirm();
        assertTrue(Shadows.shadowOf((ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
    }
}
