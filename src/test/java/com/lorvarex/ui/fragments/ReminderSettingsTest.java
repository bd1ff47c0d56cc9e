/*
 * Changes two Settings, then checks that a snooze from the reminder dialog waits the chosen time.
 * The test runs under ClockReset with the QueuedWork shadow, like the reminder dialog test. The
 * follow-up switch is flipped first. The snooze length is then picked, and its saved value and
 * label are checked. Only then is the reminder fired and snoozed.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorvarex.R;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.notifications.ClockReset;
import com.lorvarex.notifications.QueuedWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** L2: snooze minutes picked in Settings are what a snooze from the reminder dialog waits; the follow-up switch saves its setting. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class ReminderSettingsTest extends ClockReset {
    @Test
    public void snoozeMinutesAndFollowUpFromSettings() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        Screens.fromProfile(home, R.id.settings_text, SettingsFragment.class);
        // The saved value is read before the toggle, so the check holds whichever way the setting
        // started.
        boolean followUp = MangoORM.getUser().showFollowupAlert();
        ((CompoundButton) home.findViewById(R.id.settings_details_follow_up_switch)).toggle();
        assertNotEquals(followUp, MangoORM.getUser().showFollowupAlert());

        SettingsRowsTest.pick(home, R.id.row_settings_snooze_time, 5); // 30 minutes
        // Idling the main looper lets the picked option's save run before the user is read back.
        ShadowLooper.idleMainLooper();
        assertEquals(30, MangoORM.getUser().getSnoozeDelay());
        // The row's label must show the same 30 as the saved delay.
        assertEquals("30 min", ((TextView) home.findViewById(R.id.settings_detail_snooze_time)).getText().toString());

        // press adds a med due in a minute, fires its alarm and taps Snooze. The snooze must fall
        // 30 minutes after the dose's event time, so a 09:00 dose snoozes to 09:30.
        Dose snoozed = ReminderDialogFragmentTest.press(home, "Atorvastatin", R.id.snooze_button);
        assertEquals(snoozed.getEventTime().plusMinutes(30).getMillis(), snoozed.getSnooze().getMillis());
    }
}
