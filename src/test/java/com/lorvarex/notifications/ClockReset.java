package com.lorvarex.notifications;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.BeforeClass;

import standin.server.StandInServer;

/** What the tests that move the app's clock (alarms firing, doses earlier today) share: the stand-in server, and the system clock back after each test. */
public abstract class ClockReset {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @After
    public void resetClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }
}
