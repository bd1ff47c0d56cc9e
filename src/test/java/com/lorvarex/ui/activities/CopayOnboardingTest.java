package com.lorvarex.ui.activities;

import static com.lorvarex.ui.activities.NuxActivityTest.activate;
import static com.lorvarex.ui.activities.NuxActivityTest.settle;
import static com.lorvarex.ui.activities.NuxActivityTest.startNux;
import static com.lorvarex.ui.activities.NuxActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorvarex.R;
import com.lorvarex.ui.activities.NuxActivity.Screen;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** B14, D7: a copay code entered in onboarding opens the program's pre-populated med list with the meds the stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class CopayOnboardingTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @After
    public void stopSync() throws InterruptedException {
        new NuxActivityTest().stopSync();
    }

    @Test
    public void copayCodeShowsProgramMeds() throws Exception {
        NuxActivity nux = startNux(new Intent());
        activate(nux, "COPAY2024");
        assertEquals(Screen.COPAY_MED_LIST, nux.getNuxState().getScreen());
        for (int i = 0; i < 30 && !texts(nux.findViewById(R.id.list_meds)).toUpperCase().contains("OMEPRAZOLE"); i++) settle(200);
        assertTrue(texts(nux.findViewById(R.id.list_meds)).toUpperCase().contains("OMEPRAZOLE"));
    }
}
