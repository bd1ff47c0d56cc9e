package com.lorvarex.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import app.background.ScheduledTasksTickRunnable;

import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.globals.enums.BadgeIcon;
import com.lorvarex.notifications.ClockReset;
import com.lorvarex.persistence.sql.DaySumDataSource;
import com.lorvarex.ui.fragments.ReminderDialogFragment;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.util.ScheduledTasks;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** J4, P6: points and level from a week of doses at the midnight refresh, the level's badge, the level-up sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class UserPointsTest extends ClockReset {
    /** The clock at the given time (running on from there), and the tick of Home's scheduled tasks. */
    static void tick(DateTime at) throws Exception {
        DateTimeUtils.setCurrentMillisOffset(at.getMillis() - System.currentTimeMillis());
        new ScheduledTasksTickRunnable(ScheduledTasks.INSTANCE).run();
        MedFormFragmentTest.settle();
    }

    /** One day of the week: each dose taken in the reminder dialog that Home's tick brings at its time, the evening one if taken; the day ends at Home's 00:05 tick. */
    static void day(HomeActivity home, LocalDate date, boolean evening) throws Exception {
        for (int hour : evening ? new int[] {8, 20} : new int[] {8}) {
            tick(date.toDateTime(new LocalTime(hour, 0)));
            Dialog dialog = ((ReminderDialogFragment) home.findFragment(ReminderDialogFragment.class)).getDialog();
            dialog.findViewById(R.id.take_button).performClick();
            MedFormFragmentTest.settle();
            if (dialog.isShowing()) dialog.findViewById(R.id.ok_button).performClick(); // it lists the doses missed since
            MedFormFragmentTest.settle();
        }
        tick(date.plusDays(1).toDateTimeAtStartOfDay().plusMinutes(5));
    }

    /**
     * A user of five days: the app started five days ago, Metformin twice a day (8 AM, 8 PM) from then, each dose taken
     * but the evening one four days ago; returns Home with the clock back to now, after today's 00:05 tick.
     */
    public static HomeActivity week() throws Exception {
        LocalDate first = new LocalDate().minusDays(5);
        DateTimeUtils.setCurrentMillisOffset(first.toDateTime(new LocalTime(7, 0)).getMillis() - System.currentTimeMillis());
        HomeActivity home = HomeActivityTest.startHome();
        MedFormFragmentTest.addMed(home, "metf");
        for (int i = 0; i < 5; i++) day(home, first.plusDays(i), i != 1);
        DateTimeUtils.setCurrentMillisSystem();
        return home;
    }

    @Test(timeout = 300_000)
    public void weekOfDosesGivesPointsLevelAndStreakAtMidnight() throws Exception {
        week();
        assertEquals(30, DaySumDataSource.INSTANCE.points(new LocalDate().minusDays(4), new LocalDate().minusDays(1))); // three perfect days after the miss
        assertEquals(2, MangoORM.getUser().getLevel()); // from the first take in the reminder dialog
        assertTrue(MangoORM.getUser().hasBadge(BadgeIcon.Level2));
        assertEquals(3, DaySumDataSource.INSTANCE.medStreak());
        String iden = MangoORM.getUser().getIden();
        StandInServer server = StandInServer.shared();
        AppStart.await(() -> server.user(iden).path("level").asInt() == 2);
        assertEquals(2, server.user(iden).path("level").asInt());
    }
}
