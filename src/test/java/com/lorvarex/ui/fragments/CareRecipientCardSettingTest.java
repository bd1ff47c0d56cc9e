/*
 * Checks the care recipients card across a decline and two Settings switch taps. recipientsCard
 * opens a legacy card list over Home, reads the recipients card's visibility and destroys the
 * list, so each check builds a fresh one. The test declines the caregiver promo, then opens
 * Settings from the profile and flips its switch twice.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvarex.R;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.features.home.ui.fragments.LegacyCardListFragment;
import com.lorvarex.ui.fragments.caregiver.CheckInFormFragmentTest;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.ui.views.cards.CareGiverCardView;
import com.lorvarex.ui.views.cards.CareRecipientsCardView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** H4: the caregiver promo's "No Thanks" is recorded as a decline, which hides the care recipients card; Settings' switch shows it on Home's card list and hides it again. */
@RunWith(RobolectricTestRunner.class)
public class CareRecipientCardSettingTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /**
     * The caregiver promo card must be absent in every call, because the first call only comes
     * after the decline. The return value is View.GONE or View.VISIBLE.
     */
    static int recipientsCard(HomeActivity home) throws Exception {
        NavHelperActivity cards = MedFormFragmentTest.present(home, new LegacyCardListFragment());
        assertNull(CheckInFormFragmentTest.card(cards, CareGiverCardView.class));
        int visibility = CheckInFormFragmentTest.card(cards, CareRecipientsCardView.class).getVisibility();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(cards); // back to Home
        return visibility;
    }

    @Test(timeout = 240_000)
    public void settingHidesTheCareRecipientsCard() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        NavHelperActivity cards = MedFormFragmentTest.present(home, new LegacyCardListFragment());
        // The promo card's left button is the decline. Settling lets it be recorded before the
        // card list is destroyed.
        CheckInFormFragmentTest.card(cards, CareGiverCardView.class).buttonsView.leftButtonContainer.performClick();
        MedFormFragmentTest.settle();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(cards);
        assertEquals(View.GONE, recipientsCard(home)); // the decline

        View settings = Screens.fromProfile(home, R.id.settings_text, SettingsFragment.class).requireView();
        // After the decline, Settings must show its care recipient section, which holds the
        // switch.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settings_details_care_recipient).getVisibility());
        View hide = settings.findViewById(R.id.settings_details_remove_care_recipient_switch);
        hide.performClick(); // off: the card shows
        assertEquals(View.VISIBLE, recipientsCard(home));
        // A second tap turns the switch back on, and the card is hidden again.
        hide.performClick();
        assertEquals(View.GONE, recipientsCard(home));
    }
}
