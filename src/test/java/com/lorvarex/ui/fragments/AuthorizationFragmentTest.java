/*
 * Checks that the HIPAA authorization toggles from Settings. Each tapAuthorize call opens the
 * authorization screen and presses its consent control. The user must hold a valid authorization
 * after the first pass and none after the second.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** L6: Settings' authorization row accepts the HIPAA authorization, and the same screen opened again revokes it. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /**
     * Taps the Settings row, waits for AuthorizationFragment in the pushed activity and taps its
     * authorize control. Idling the main looper lets the tap's effect reach the user before the
     * caller reads it.
     */
    static void tapAuthorize(HomeActivity home) throws InterruptedException {
        home.findViewById(R.id.settings_details_authorize_view).performClick();
        MedFormFragmentTest.shown(Screens.pushed(home), AuthorizationFragment.class).requireView().findViewById(R.id.consent_authorize).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test(timeout = 240_000)
    public void authorizationIsAcceptedThenRevoked() throws Exception {
        HomeActivity host = Screens.settings();
        assertFalse(MangoORM.getUser().hasValidHipaaAuthorization());
        tapAuthorize(host);
        assertTrue(MangoORM.getUser().hasValidHipaaAuthorization());
        tapAuthorize(host);
        assertFalse(MangoORM.getUser().hasValidHipaaAuthorization());
    }
}
