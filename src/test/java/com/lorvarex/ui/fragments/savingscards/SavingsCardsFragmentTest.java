/*
 * Activates a copay code through the API client, builds a new Home and opens the savings cards
 * screen from the profile. It checks the card's text fields and its carousel image, and that the
 * support number starts a dial intent. It then follows the terms and safety-information links.
 * Home starts each link as a NavHelperActivity, which the test builds from the next started
 * intent.
 */
package com.lorvarex.ui.fragments.savingscards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.globals.Mango;
import com.lorvarex.networking.translation.Transform;
import com.lorvarex.ui.fragments.Screens;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.ui.views.InfoCarouselView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.StandInServer;

/** L4: after a copay code is activated, Home's savings cards screen shows the program's card (image, numbers, benefits), its terms and safety information. */
@RunWith(RobolectricTestRunner.class)
public class SavingsCardsFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void savingsCardShowsItsNumbersAndTerms() throws Exception {
        HomeActivityTest.startHome();
        // blockingFirst makes the activation call finish before Home is built, and
        // handleActivation's result must be non-null.
        assertNotNull(Transform.handleActivation(Mango.INSTANCE.getApiClient().activateCode("COPAY2024").blockingFirst()));
        // A second HomeActivity is built after activation instead of reusing the one from
        // startHome, so its screens are created once the code is active.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MedFormFragmentTest.settle();
        SavingsCardsFragment cards = Screens.fromProfile(home, R.id.cards_text, SavingsCardsFragment.class);
        TextView bin = cards.requireView().findViewById(R.id.bin);
        // The bin text is awaited rather than read at once, and contentEquals compares the view's
        // CharSequence directly.
        assertTrue(AppStart.await(() -> "610020".contentEquals(bin.getText())));
        assertEquals("M000123", ((TextView) cards.requireView().findViewById(R.id.memberNumber)).getText().toString());
        // Only the amount's digits are matched, so a currency sign or label around them does not
        // matter.
        assertTrue(((TextView) cards.requireView().findViewById(R.id.remainingBenefit)).getText().toString().contains("250.00"));
        InfoCarouselView carousel = cards.requireView().findViewById(R.id.carousel);
        // The first carousel page must hold a Bitmap, not some other form of image data.
        assertTrue(carousel.getPageDatas().get(0).getImageData() instanceof Bitmap);
        TextView support = cards.requireView().findViewById(R.id.supportPhone);
        assertTrue(Screens.scrolledTo(support)); // the support line below the screen's end dials the card's number
        support.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each later link
        // click reads its own intent.
        assertEquals(Intent.ACTION_DIAL, Shadows.shadowOf(home).getNextStartedActivity().getAction());

        cards.requireView().findViewById(R.id.terms).performClick();
        // Robolectric does not start activities from an intent by itself. The helper is therefore
        // built and set up from the recorded intent, then settled before its fragment is looked
        // up.
        NavHelperActivity page = Robolectric.buildActivity(NavHelperActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        MedFormFragmentTest.settle();
        assertEquals("Terms apply.", ((TextView) MedFormFragmentTest.shown(page, SavingsCardsTermsFragment.class).requireView().findViewById(R.id.termsText)).getText().toString());

        cards.requireView().findViewById(R.id.isi).performClick();
        NavHelperActivity isi = Robolectric.buildActivity(NavHelperActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        MedFormFragmentTest.settle();
        WebView web = MedFormFragmentTest.shown(isi, SavingsCardsWebViewFragment.class).requireView().findViewById(R.id.webView);
        // Only the path's end is checked, so the host the page loads from does not matter.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().endsWith("/static/isi.html"));
    }
}
