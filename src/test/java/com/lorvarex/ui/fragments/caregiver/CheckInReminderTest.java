/*
 * Fires a care recipient's reminder alarm and checks that the reminder dialog's message button
 * opens an "sms:" intent and marks a dose of the check-in as taken. The test extends ClockReset
 * and installs QueuedWork as a Robolectric shadow. The alarm is picked from the AlarmManager
 * shadow by the receiver class in its saved intent and is fired through AlarmServiceTest.fire. The
 * dose is then searched on the day derived from the alarm's trigger time.
 */
package com.lorvarex.ui.fragments.caregiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.CheckIn;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.globals.enums.Taken;
import com.lorvarex.notifications.AlarmReceiver;
import com.lorvarex.notifications.AlarmServiceTest;
import com.lorvarex.notifications.ClockReset;
import com.lorvarex.notifications.QueuedWork;
import com.lorvarex.ui.fragments.ReminderDialogFragment;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.ui.views.cards.CareRecipientsCardViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** H2: a care recipient's daily reminder opens the reminder dialog's check-in page, whose message button records the check-in and opens the messaging app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class CheckInReminderTest extends ClockReset {
    @Test(timeout = 240_000)
    public void reminderMessageButtonChecksIn() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        CheckIn checkIn = CheckInFormFragmentTest.addCareRecipient(home, "Grandma", "lisino");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home); // the form closed: back to Home
        // A messaging app is installed before the button is pressed, so that the started activity
        // with data "sms:" can be asserted.
        CareRecipientsCardViewTest.installMessagingApp();

        ShadowAlarmManager.ScheduledAlarm alarm = null; // the reminder's, not the raffle's (earlier once the reminder's hour has passed today)
        // Loops over every scheduled alarm and keeps the last one whose PendingIntent's saved
        // intent targets AlarmReceiver.
        for (ShadowAlarmManager.ScheduledAlarm a : Shadows.shadowOf((AlarmManager) MangoApp.instance.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (Shadows.shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(AlarmReceiver.class.getName())) alarm = a;
        }
        AlarmServiceTest.fire(alarm);
        // Firing the alarm is expected to leave the reminder dialog attached to Home, where
        // findFragment can locate it.
        ReminderDialogFragment dialog = (ReminderDialogFragment) home.findFragment(ReminderDialogFragment.class);
        dialog.getDialog().findViewById(R.id.sms_button).performClick();
        MedFormFragmentTest.settle();
        assertEquals("sms:", Shadows.shadowOf(home).getNextStartedActivity().getDataString());
        boolean taken = false;
        // The day comes from the alarm's trigger time in milliseconds, converted in the default
        // time zone, so the dose is looked up on the reminder's own day even when that day is
        // tomorrow.
        for (Dose dose : MangoORM.getDayForDate(new org.joda.time.LocalDate(alarm.getTriggerAtMs())).getDoses()) {
            // The schedulable is compared by reference, so the day's dose must hold the same
            // CheckIn instance the helper returned; the |= keeps taken true once any dose matches.
            taken |= dose.getSchedulable() == checkIn && dose.getTaken() == Taken.Yes;
        }
        assertTrue(taken);
    }
}
