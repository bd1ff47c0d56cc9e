/*
 * Robolectric test that activates a copay code, blanks the stored program's name and then starts a
 * new HomeActivity. It waits for Home's start to restore the name from the server, cache the
 * code's activation response and load non-empty savings cards in PartnerProgramManager.
 */
package com.lorvarex.managers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorvarex.AppStart;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Program;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.globals.Mango;
import com.lorvarex.networking.translation.Transform;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Q1: Home's start refreshes the user's programs from the server: the stored program, its activation info and savings cards. */
@RunWith(RobolectricTestRunner.class)
public class PartnerProgramManagerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void homeRefreshesTheProgramsData() throws Exception {
        HomeActivityTest.startHome();
        Program program = Transform.handleActivation(Mango.INSTANCE.getApiClient().activateCode("COPAY2024").blockingFirst());
        assertNotNull(program);
        // Blanking the name inside a transaction means that seeing "Copay Savings" later proves a
        // refresh from the server, not the value stored at activation.
        MangoORM.transact(() -> program.setProgramName(""));
        // Setting up the activity is enough, because its start triggers the refresh.
        Robolectric.buildActivity(HomeActivity.class).setup();
        MedFormFragmentTest.settle();
        // Polls through AppStart.await because the refresh is asynchronous, and it reads the
        // user's first program as the copay one.
        assertTrue(AppStart.await(() -> "Copay Savings".equals(MangoORM.getUser().getPrograms().get(0).getProgramName())));
        assertTrue(AppStart.await(() -> PartnerProgramManager.getActivationCodeResponse("COPAY2024").getValue() != null));
        assertTrue(AppStart.await(() -> !PartnerProgramManager.INSTANCE.getSavingsCards().getValue().isEmpty()));
    }
}
