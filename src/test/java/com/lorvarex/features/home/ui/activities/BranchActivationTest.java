package com.lorvarex.features.home.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvarex.MangoApp;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.activities.NuxActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.branch.referral.PrefHelper;
import standin.server.StandInServer;

/** B12: a guaranteed Branch match carrying a copay code the user lacks is claimed when Home resumes, and onboarding restarts for the program. */
@RunWith(RobolectricTestRunner.class)
public class BranchActivationTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void branchCodeIsClaimedOnHome() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        // the referring params Branch keeps for the session of a link the user tapped
        PrefHelper.getInstance(MangoApp.instance).setSessionParams("{\"+match_guaranteed\":true,\"activation_code\":\"COPAY2024\"}");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);

        assertEquals(NuxActivity.class.getName(), HomeActivityTest.nextStarted(home).getComponent().getClassName());
        assertTrue(MangoORM.getUser().getActivationCodes().contains("COPAY2024"));
    }
}
