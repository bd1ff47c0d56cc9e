package com.lorvarex.features.home.ui.activities;

import static org.junit.Assert.assertTrue;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvarex.MangoApp;
import com.lorvarex.ui.fragments.symptoms.SymptomIntroFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import io.branch.referral.PrefHelper;
import standin.server.StandInServer;

/** C7: a Branch link for the symptom tracker opens the symptom intro over Home when it resumes. */
@RunWith(RobolectricTestRunner.class)
public class SymptomDeepLinkTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void symptomLinkOpensIntro() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        // the referring params Branch keeps for the session of the link the user tapped
        PrefHelper.getInstance(MangoApp.instance).setSessionParams("{\"+clicked_branch_link\":true,\"feature\":\"symptom_tracker\"}");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        ShadowLooper.idleMainLooper();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("SymptomIntroFragment") instanceof SymptomIntroFragment);
    }
}
