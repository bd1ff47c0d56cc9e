package com.lorvarex.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.background.ScheduledTasksTickRunnable;

import com.lorvarex.AppStart;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.globals.enums.BadgeIcon;
import com.lorvarex.globals.enums.Taken;
import com.lorvarex.persistence.sql.DaySumDataSource;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.util.ScheduledTasks;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import standin.server.StandInServer;

/** J4, P6: points and level from a week of doses at the midnight refresh, the level's badge, the level-up sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class UserPointsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /**
     * A user of a week: Lisinopril twice a day since a week ago, each dose taken at its time but the second one four
     * days ago, and the days' points counted by the midnight refresh (the 00:05 tick).
     */
    public static Med week(HomeActivity home) throws Exception {
        Med med = MedFormFragmentTest.addMed(home, "lisino");
        LocalDate today = new LocalDate(), start = today.minusDays(7);
        MangoORM.transact(() -> {
            MangoORM.getUser().setCreated(start.minusDays(1).toDateTimeAtStartOfDay());
            med.setStartDate(start);
            med.setRecurrenceStart(start.toDateTimeAtStartOfDay());
            for (LocalDate d = start; d.isBefore(today); d = d.plusDays(1)) {
                Day day = MangoORM.getDayForDate(d);
                day.backfillDoses(); // the day's doses, past and unanswered: missed
                for (Dose dose : day.getDosesForSchedulable(med))
                    if (!d.equals(start.plusDays(3)) || dose.getEventTime().getHourOfDay() < 12) {
                        dose.setTaken(Taken.Yes); // as a take at its time had answered it
                        dose.setResponse(dose.getEventTime().plusMinutes(1));
                    }
            }
        });
        midnight();
        return med;
    }

    /** The tick of the app's scheduled tasks at 00:05 today. */
    static void midnight() {
        DateTimeUtils.setCurrentMillisFixed(new LocalDate().toDateTimeAtStartOfDay().plusMinutes(5).getMillis());
        try {
            new ScheduledTasksTickRunnable(ScheduledTasks.INSTANCE).run();
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test(timeout = 120_000)
    public void weekOfDosesGivesPointsLevelAndStreakAtMidnight() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        week(home);
        assertEquals(60, DaySumDataSource.INSTANCE.points(new LocalDate().minusDays(7), new LocalDate().minusDays(1))); // six perfect days
        assertEquals(2, MangoORM.getUser().getLevel());
        assertTrue(MangoORM.getUser().hasBadge(BadgeIcon.Level2));
        assertEquals(3, DaySumDataSource.INSTANCE.medStreak());
        String iden = MangoORM.getUser().getIden();
        StandInServer server = StandInServer.shared();
        AppStart.await(() -> server.user(iden).path("level").asInt() == 2);
        assertEquals(2, server.user(iden).path("level").asInt());
    }
}
