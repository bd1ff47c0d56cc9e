package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.interfaces.Schedulable;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.globals.enums.Taken;
import com.lorvarex.notifications.AlarmServiceTest;
import com.lorvarex.notifications.ClockReset;
import com.lorvarex.notifications.QueuedWork;
import com.lorvarex.struct.Reminder;
import com.lorvarex.ui.fragments.habits.HabitFormFragmentTest;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.ui.views.ReminderItemView;

import java.util.Arrays;
import java.util.HashSet;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** E1: the alarm with Home in front opens the reminder dialog naming the med; take, skip and snooze each settle the day's dose and move the next alarm; with two meds due, Take takes only the ticked one; a med's reminders at one instant are one, whatever their zone. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class ReminderDialogFragmentTest extends ClockReset {
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    static int pointsBefore;

    /** Fires a new med's reminder alarm with Home in front, taps the given button in the dialog, and returns the day's dose. */
    static Dose press(HomeActivity home, String med, int button) throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = AlarmServiceTest.addMedDueInAMinute(med);
        AlarmServiceTest.fire(alarm);
        ReminderDialogFragment dialog = (ReminderDialogFragment) home.findFragment(ReminderDialogFragment.class);
        assertTrue(shows(dialog.getDialog().getWindow().getDecorView(), med));

        pointsBefore = MangoORM.getUser().todayDay().getPoints();
        dialog.getDialog().findViewById(button).performClick();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        ShadowAlarmManager.ScheduledAlarm next = Shadows.shadowOf((AlarmManager) MangoApp.instance.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertNotEquals(alarm.getTriggerAtMs(), next.getTriggerAtMs());
        for (Dose dose : MangoORM.getUser().todayDay().getDoses()) {
            if (dose.getSchedulable().getDisplayName().equals(med) && dose.getEventTime().getMillis() == alarm.getTriggerAtMs()) return dose;
        }
        return null;
    }

    @Test
    public void takeSkipAndSnoozeSettleTheDose() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        assertEquals(Taken.Yes, press(home, "Lisinopril", R.id.take_button).getTaken());
        assertTrue(MangoORM.getUser().todayDay().getPoints() > pointsBefore);

        // One reminder per med and instant, whichever zone its time is written in
        Schedulable lisinopril = MangoORM.getUser().todayDay().getDoses().get(0).getSchedulable();
        DateTime due = new DateTime(2026, 12, 18, 9, 0, DateTimeZone.UTC);
        assertEquals(1, new HashSet<>(Arrays.asList(new Reminder(lisinopril, due),
                new Reminder(lisinopril, due.withZone(DateTimeZone.forOffsetHours(5))))).size());

        // Two meds due at once, both unticked: the first Take ticks both and shows it, so a tap unticks one again
        AlarmServiceTest.addMedDueInAMinute("Amlodipine");
        AlarmServiceTest.fire(AlarmServiceTest.addMedDueInAMinute("Simvastatin"));
        ReminderDialogFragment dialog = (ReminderDialogFragment) home.findFragment(ReminderDialogFragment.class);
        tap(dialog, "Amlodipine");
        tap(dialog, "Simvastatin");
        dialog.getDialog().findViewById(R.id.take_button).performClick();
        ShadowLooper.idleMainLooper(); // the button takes taps again
        tap(dialog, "Simvastatin");
        dialog.getDialog().findViewById(R.id.take_button).performClick();
        MedFormFragmentTest.settle();
        String taken = "";
        for (Dose dose : MangoORM.getUser().todayDay().getDoses()) taken += dose.getSchedulable().getDisplayName() + "=" + dose.getTaken() + " ";
        assertTrue(taken, taken.contains("Amlodipine=" + Taken.Yes) && taken.contains("Simvastatin=" + Taken.NotYet));
        dialog.getDialog().findViewById(R.id.skip_button).performClick(); // Simvastatin, left in the dialog, skipped
        MedFormFragmentTest.settle();

        assertEquals(Taken.No, press(home, "Metformin", R.id.skip_button).getTaken());

        Dose snoozed = press(home, "Atorvastatin", R.id.snooze_button);
        assertEquals(Taken.NotYet, snoozed.getTaken());
        assertNotNull(snoozed.getSnooze());
    }

    /** Taps the med's row in the reminder dialog's list (its tick). */
    static void tap(ReminderDialogFragment dialog, String med) {
        HabitFormFragmentTest.layout(dialog.doseList);
        for (int i = 0; i < dialog.doseList.getChildCount(); i++) {
            ReminderItemView row = (ReminderItemView) dialog.doseList.getChildAt(i);
            assertFalse(row.findViewById(R.id.rl_TANIncrementBtn).isShown()); // a scheduled med's row holds no take-as-needed +/-
            if (row.reminder.getSchedulable().getDisplayName().equals(med)) row.performClick();
        }
    }
}
