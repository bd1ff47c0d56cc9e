/*
 * Checks that after an activation code is handled and polling brings a sponsored message, the
 * inbox keeps that message's row behind a premium-content row. Tapping the premium row opens
 * AuthorizationFragment, and accepting there makes the message's row tappable. Opening the message
 * loads a WebView whose data URL, once Base64-decoded, contains the message text.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.webkit.WebView;

import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.networking.polling.Pollers;
import com.lorvarex.networking.translation.Transform;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** L6: an ESI member's sponsored inbox message stays behind the premium-content row until the HIPAA authorization is accepted from it; then it opens in its web view. */
@RunWith(RobolectricTestRunner.class)
public class PremiumInboxTest {
    @Test(timeout = 240_000)
    public void premiumRowLeadsToAuthorizationThenSponsoredMessageOpens() throws Exception {
        StandInServer.shared();
        HomeActivity home = HomeActivityTest.startHome();
        // blockingFirst waits for activateCode's first response, which is handed to
        // Transform.handleActivation before polling starts.
        Transform.handleActivation(home.apiClient.activateCode("ESI2024").blockingFirst());
        Pollers.startPolling(home.apiClient);
        assertTrue(AppStart.await(() -> InboxListFragmentTest.message("Save on refills") != null));
        NavHelperActivity helper = SupportListFragmentTest.present(home, new InboxFragment());

        // tap returns false when no row shows that title, so this asserts the sponsored message is
        // not yet listed.
        assertFalse(InboxListFragmentTest.tap(helper, "SAVE ON REFILLS"));
        // The premium row's title is the inbox_of_premium_content string upper-cased, matching how
        // rows show titles.
        assertTrue(InboxListFragmentTest.tap(helper, helper.getString(R.string.inbox_of_premium_content).toUpperCase()));
        ShadowLooper.idleMainLooper();
        MedFormFragmentTest.shown(helper, AuthorizationFragment.class).requireView().findViewById(R.id.consent_authorize).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(InboxListFragmentTest.tap(helper, "SAVE ON REFILLS"));
        ShadowLooper.idleMainLooper();
        String url = Shadows.shadowOf((WebView) helper.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The loaded URL is a data URL; the text after its first comma is Base64-decoded with
        // flags 0 (DEFAULT) and searched for the message text.
        assertTrue(new String(Base64.decode(url.substring(url.indexOf(',') + 1), 0)).contains("Refill savings for members"));
    }
}
