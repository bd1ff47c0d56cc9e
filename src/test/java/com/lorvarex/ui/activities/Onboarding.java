package com.lorvarex.ui.activities;

import android.content.Intent;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.BeforeClass;

import standin.server.StandInServer;

/** What onboarding test classes share: the stand-in server, the sync stopped and the clock put back after each test, onboarding started with a code. */
public abstract class Onboarding {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @After
    public void stopSync() throws InterruptedException {
        new NuxActivityTest().stopSync();
    }

    @After
    public void resetClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** Starts the app as a user does and enters the activation code from onboarding's welcome screen. */
    public static NuxActivity startWithCode(String code) throws Exception {
        NuxActivity nux = NuxActivityTest.startNux(new Intent());
        NuxActivityTest.activate(nux, code);
        return nux;
    }
}
