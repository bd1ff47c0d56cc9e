/*
 * Opens Help from the profile hub and taps four rows in turn. Each tap starts a NavHelperActivity,
 * which the test builds from the started intent. For the three web rows, it reads the URL last
 * loaded by that page's WebViewFragment. For the contact row, it checks that SupportListFragment
 * is visible. Home stays on Help throughout, so each tap finds the same HelpFragment.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorvarex.R;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.StandInServer;

/** L3: Help's rows open their pages in the web view, and its contact row the support list. */
@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /**
     * A hidden or zero-height row fails before the click. The page is built from the intent Home
     * started and then settled, so its fragment is shown before the caller looks it up.
     */
    static NavHelperActivity tap(HomeActivity home, int row) throws Exception {
        HelpFragment help = MedFormFragmentTest.shown(home, HelpFragment.class);
        View tapped = help.requireView().findViewById(row);
        assertTrue(tapped.isShown() && tapped.getHeight() > 0); // a row the user can see and tap
        tapped.performClick();
        NavHelperActivity page = Robolectric.buildActivity(NavHelperActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        MedFormFragmentTest.settle();
        return page;
    }

    static String loaded(HomeActivity home, int row) throws Exception {
        WebViewFragment page = MedFormFragmentTest.shown(tap(home, row), WebViewFragment.class);
        // Robolectric's shadow web view records the URL of its last load call, so the page's
        // address is read without rendering it.
        return Shadows.shadowOf(page.webView).getLastLoadedUrl();
    }

    @Test(timeout = 240_000)
    public void helpRowsOpenTheirPages() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        Screens.fromProfile(home, R.id.help_text, HelpFragment.class);
        assertEquals("https://static.app.example/mhtml/mprivacy-policy.html", loaded(home, R.id.row_privacy_policy));
        assertEquals("https://static.vendor.example/mhtml/mtos.html", loaded(home, R.id.row_terms_of_use));
        assertEquals("https://support.app.example", loaded(home, R.id.row_support));
        assertEquals(View.VISIBLE, MedFormFragmentTest.shown(tap(home, R.id.row_contact_support), SupportListFragment.class).requireView().getVisibility());
    }
}
