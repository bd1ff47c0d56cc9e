package com.lorvarex.notifications;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.BeforeClass;

import standin.server.StandInServer;

/** What the tests that move the app's clock (alarms firing, doses earlier today) share: the stand-in server, and the system clock back after each test. */
public abstract class ClockReset {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /** Moves the app's clock to six this morning, so the day's reminders (8 AM on) are still ahead whatever the hour of the run. */
    public static void sixInTheMorning() {
        DateTimeUtils.setCurrentMillisOffset(new LocalDate().toDateTime(new LocalTime(6, 0)).getMillis() - System.currentTimeMillis());
    }

    @After
    public void resetClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }
}
