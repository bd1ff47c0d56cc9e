package com.lorvarex.ui.activities;

import static com.lorvarex.ui.activities.NuxActivityTest.settle;
import static com.lorvarex.ui.activities.NuxActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorvarex.R;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.activities.NuxActivity.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Partner programs joined in onboarding with codes the stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class PartnerOnboardingTest extends Onboarding {
    /** B14, D7: a copay code opens the program's pre-populated med list with the meds the stand-in serves. */
    @Test
    public void copayCodeShowsProgramMeds() throws Exception {
        NuxActivity nux = startWithCode("COPAY2024");
        assertEquals(Screen.COPAY_MED_LIST, nux.getNuxState().getScreen());
        for (int i = 0; i < 30 && !texts(nux.findViewById(R.id.list_meds)).toUpperCase().contains("OMEPRAZOLE"); i++) settle(200);
        assertTrue(texts(nux.findViewById(R.id.list_meds)).toUpperCase().contains("OMEPRAZOLE"));
    }

    /** B13: a guided-schedule code (a program with custom scheduling) opens the program's info screen with its name field. */
    @Test
    public void guidedCodeShowsProgramInfo() throws Exception {
        Session.reloadLocalStore();
        NuxActivity nux = startWithCode("GUIDED2024");
        assertEquals(Screen.ATHENEX_INFO, nux.getNuxState().getScreen());
        assertNotNull(nux.getSupportFragmentManager().findFragmentByTag("ATHENEX_INFO").getView().findViewById(R.id.name));
    }
}
