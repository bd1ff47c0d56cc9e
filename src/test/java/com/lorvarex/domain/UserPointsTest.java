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
     * A user of a week: Metformin twice a day (8 AM, 8 PM) from tomorrow, each dose taken but the evening one of the
     * fourth day. Leaves the clock on the eighth day, after its midnight refresh.
     */
    public static Med week(HomeActivity home) throws Exception {
        LocalDate first = new LocalDate().plusDays(1);
        tick(first.toDateTime(new LocalTime(7, 0)));
        Med med = MedFormFragmentTest.addMed(home, "metf");
        for (int i = 0; i < 7; i++) day(home, first.plusDays(i), i != 3);
        return med;
    }

    @Test(timeout = 300_000)
    public void weekOfDosesGivesPointsLevelAndStreakAtMidnight() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        week(home);
        assertEquals(50, DaySumDataSource.INSTANCE.points(new LocalDate().minusDays(6), new LocalDate().minusDays(1))); // five perfect days after the first
        assertEquals(3, MangoORM.getUser().getLevel()); // level 2 from the first take in the reminder dialog, 100 points by the week
        assertTrue(MangoORM.getUser().hasBadge(BadgeIcon.Level3));
        assertEquals(3, DaySumDataSource.INSTANCE.medStreak());
        String iden = MangoORM.getUser().getIden();
        StandInServer server = StandInServer.shared();
        AppStart.await(() -> server.user(iden).path("level").asInt() == 3);
        assertEquals(3, server.user(iden).path("level").asInt());
    }
}
