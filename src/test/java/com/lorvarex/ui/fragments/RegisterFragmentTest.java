/*
 * Checks registration from Today's register card. The test finds the REGISTER card in the cards
 * adapter, lays out Today's RecyclerView and taps the card's button, which pushes the register
 * form. A first submit with mismatched e-mails gives a toast. After the confirmation is corrected,
 * the test checks the local user's e-mail and today's 10 extra points. It also checks the server
 * account's e-mail, password and registered flag.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.domain.CardTemplate;
import com.lorvarex.features.home.domain.CardType;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.features.home.ui.fragments.TodayFragment;
import com.lorvarex.features.home.ui.fragments.TodayFragmentTest;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** B9: the anonymous user registers an e-mail account from Today's register card; +10 points. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {
    /**
     * Set once before the test and read afterwards to inspect the server account.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    @Test
    public void registerFromTodaysCard() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        // The user id is captured before registering so the same server account can be looked up
        // afterwards.
        String iden = MangoORM.getUser().iden;
        TodayFragment today = MedFormFragmentTest.shown(home, TodayFragment.class);
        List<CardTemplate> cards = today.getViewModel().getCardsAdapter().getCards();
        int position = -1;
        // The loop keeps the index of the last REGISTER card; if there is none, position stays -1.
        for (int i = 0; i < cards.size(); i++) if (cards.get(i).getCardType() == CardType.REGISTER) position = i;
        RecyclerView list = TodayFragmentTest.findRecycler(today.getView());
        list.measure(0, 0);
        // A 20000-pixel-tall layout makes the register card's view holder exist even when the card
        // sits far down the list.
        list.layout(0, 0, 1080, 20000);
        View register = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.right_button_container);
        assertTrue(register.getWidth() > 0 && register.getHeight() > 0); // "Register" can be seen and tapped
        register.performClick();
        NavHelperActivity host = Screens.pushed(home);
        ((EditText) host.findViewById(R.id.txt_email)).setText("sam@example.com");
        ((EditText) host.findViewById(R.id.txt_confirm_email)).setText("sam@example.org");
        ((EditText) host.findViewById(R.id.txt_password)).setText("Secret123");
        ((EditText) host.findViewById(R.id.txt_confirm_password)).setText("Secret123");
        host.findViewById(R.id.btn_create_account).performClick();
        // The confirmation e-mail differs from the e-mail only in its domain, so the first submit
        // is expected to show the mismatch toast.
        assertEquals(host.getString(R.string.emails_do_not_match), ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(); // the button takes one tap a frame
        ((EditText) host.findViewById(R.id.txt_confirm_email)).setText("sam@example.com");
        // Only the confirmation field is corrected; the other fields keep their values from the
        // first attempt.
        host.findViewById(R.id.btn_create_account).performClick();
        // Registration finishes asynchronously, so the test waits for the local user to be
        // registered before checking.
        Screens.await(() -> MangoORM.getUser().isRegistered());
        assertEquals("sam@example.com", MangoORM.getUser().getEmail());
        // Today's day record holds the 10 points the registration awards in its extra value.
        assertEquals(10, MangoORM.getUser().todayDay().getExtra());
        assertEquals("sam@example.com", server.user(iden).get("email").asText());
        assertEquals("Secret123", server.user(iden).get("password").asText());
        assertTrue(server.user(iden).get("registered").asBoolean());
    }
}
