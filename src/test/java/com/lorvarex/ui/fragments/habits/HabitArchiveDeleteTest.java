/*
 * Follows a steps habit through its lifecycle. The habit is saved from its form, its detail
 * activity is started and then stopped, an archive is cancelled and then confirmed, and a second
 * deactivation removes it. stepsAlarm() scans the scheduled alarms that Robolectric records on the
 * app's AlarmManager to see whether a live StepsReceiver alarm is left. deactivate() taps the
 * form's deactivate button and confirms the dialog. Each step depends on the state the step before
 * it left, since the same button archives an active habit and deletes an archived one.
 */
package com.lorvarex.ui.fragments.habits;

import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lorvarex.MangoApp;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.notifications.StepsReceiver;
import com.lorvarex.util.StepSensorListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/** F1 (steps) and F2: a steps habit sets the steps alarm; its detail drops its step listener when stopped; its form archives it (a cancelled archive keeps the alarm), stopping the alarm, then deletes it. */
@RunWith(RobolectricTestRunner.class)
public class HabitArchiveDeleteTest {
    /**
     * Taps deactivate, settles so the confirmation dialog is showing, and only then presses its
     * positive button and settles again.
     */
    static void deactivate(HabitFormFragment form) throws Exception {
        form.deactivateButton.performClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The steps alarm (the 15-minute one to StepsReceiver), or null. */
    public static ShadowAlarmManager.ScheduledAlarm stepsAlarm() {
        AlarmManager alarms = (AlarmManager) MangoApp.instance.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : Shadows.shadowOf(alarms).getScheduledAlarms()) {
            if (alarm.operation == null || Shadows.shadowOf(alarm.operation).isCanceled()) continue; // a cancelled intent never fires
            Intent fires = Shadows.shadowOf(alarm.operation).getSavedIntent();
            // Returns the first uncancelled alarm whose saved intent targets the StepsReceiver
            // class and skips all other alarms.
            if (StepsReceiver.class.getName().equals(fires.getComponent().getClassName())) return alarm;
        }
        // Null means no live alarm targets StepsReceiver, and the test reads that as step tracking
        // having stopped.
        return null;
    }

    @Test
    public void archivesThenDeletesAStepsHabit() throws Exception {
        HomeActivity home = HabitFormFragmentTest.home();
        Habit steps = HabitFormFragmentTest.save(HabitFormFragmentTest.open(home, HabitType.Steps), "5000");
        // The goal text "5000" is stored as the numeric target 5000.0.
        assertEquals(5000.0, steps.getTargetValue(), 0);
        assertNotNull(stepsAlarm());
        home.presentFragment(HabitDetailFragment.newInstance(steps)); // its detail takes step updates while shown
        // presentFragment starts a NavHelperActivity, and this builds that activity from the
        // started intent; setup() takes it to resumed before the listener is checked.
        ActivityController<NavHelperActivity> detail = Robolectric.buildActivity(NavHelperActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup();
        settle();
        assertNotNull(StepSensorListener.updateListener);
        // Pausing and stopping the detail's activity has to clear the static
        // StepSensorListener.updateListener.
        detail.pause().stop();
        assertNull(StepSensorListener.updateListener);
        HabitFormFragmentTest.open(home, HabitType.Steps).deactivateButton.performClick(); // archive, then cancel: tracking goes on
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        // Only the negative button was pressed, so the steps alarm must still be live.
        assertNotNull(stepsAlarm());
        deactivate(HabitFormFragmentTest.open(home, HabitType.Steps));
        assertFalse(steps.isActive());
        assertNull(stepsAlarm());
        // A second deactivation of the now archived habit deletes it, so the user has no steps
        // habit left.
        deactivate(HabitFormFragmentTest.open(home, HabitType.Steps));
        assertNull(MangoORM.getUser().getHabitFromHabitType(HabitType.Steps));
    }
}
