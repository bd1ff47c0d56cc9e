/*
 * Drives the overflow menu on the update-quantity card's first row for one med whose remaining
 * quantity is set to zero. Item 1 opens the quantity dialog, and item 2 clears the med's
 * update-card flag and removes the card. Item 3, after the flag is set back and the list
 * refreshed, archives the med. Menu picks go through PharmacyRefillCardViewTest's row helper,
 * which opens the popup and fires its click listener directly.
 */
package com.lorvarex.ui.views.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.features.home.ui.fragments.LegacyCardListFragment;
import com.lorvarex.globals.Mango;
import com.lorvarex.ui.fragments.caregiver.CheckInFormFragmentTest;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

/** R4: the update-quantity card's row menu updates (the quantity dialog), dismisses or archives its used-up med. */
@RunWith(RobolectricTestRunner.class)
public class UpdateMedCardViewTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    static UpdateMedCardView card(NavHelperActivity helper) {
        return CheckInFormFragmentTest.card(helper, UpdateMedCardView.class);
    }

    /**
     * Always acts on the first row of the card's med list; card() gives null once the card is
     * gone, so this needs the card shown again before it is called after a dismiss.
     */
    static void menu(NavHelperActivity helper, int item) throws Exception {
        PharmacyRefillCardViewTest.menu(card(helper).medListLayout.getChildAt(0), item);
    }

    @Test
    public void menuUpdatesDismissesArchives() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        Med med = MedFormFragmentTest.addMed(home, "lisino");
        MangoORM.transact(() -> med.setQuantityRemaining(0)); // used up
        // The med is reported as updated, with both flags false, after its zero quantity is saved
        // and before the card list is built.
        Mango.onMedAddedOrUpdated(med.getIden(), false, false);
        NavHelperActivity helper = MedFormFragmentTest.present(home, new LegacyCardListFragment());

        menu(helper, 1); // update
        assertEquals(helper.getString(R.string.update_quantity_title),
                Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
        menu(helper, 2); // dismiss
        assertFalse(med.getShouldShowOnUpdateCard());
        assertEquals(null, card(helper));

        // The dismiss removed the card, so the flag is restored and refreshCards is called to
        // bring the card back before the archive item can be picked.
        MangoORM.transact(() -> med.setShouldShowOnUpdateCard(true));
        ((LegacyCardListFragment) MedFormFragmentTest.shown(helper, LegacyCardListFragment.class)).refreshCards();
        menu(helper, 3); // archive
        assertTrue(med.isArchived());
    }
}
