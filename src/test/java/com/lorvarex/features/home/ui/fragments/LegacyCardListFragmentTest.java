/*
 * Checks that a med with nothing left and no refill size yields an update-med card in
 * LegacyCardListFragment, and that the card's row opens MedFormFragment for that med. The med is
 * added through MedFormFragmentTest.addMed and zeroed in a MangoORM transaction. The change is
 * reported through Mango.onMedAddedOrUpdated, and only after that is the list presented in a
 * NavHelperActivity through MedFormFragmentTest.present.
 */
package com.lorvarex.features.home.ui.fragments;

import static org.junit.Assert.assertEquals;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.globals.Mango;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.ui.fragments.meds.MedFormFragment;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.ui.views.cards.UpdateMedCardView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** C3: a med whose stock is used up puts the update-med card on the legacy list; its row opens the med's form (no refill size) through presentFragment. */
@RunWith(RobolectricTestRunner.class)
public class LegacyCardListFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test
    public void updateMedCardOpensTheMedForm() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        Med med = MedFormFragmentTest.addMed(home, "lisino");
        // Both fields are zeroed inside one transaction.
        MangoORM.transact(() -> { med.setQuantityRemaining(0); med.setQuantityWhenFull(0); }); // used up, no refill size
        // The change is reported before the fragment is presented, so the list is built from the
        // updated med.
        Mango.onMedAddedOrUpdated(med.getIden(), false, false);
        NavHelperActivity helper = MedFormFragmentTest.present(home, new LegacyCardListFragment());
        // The update-med card must be the first child of cards_layout; any other view there would
        // fail this cast.
        UpdateMedCardView card = (UpdateMedCardView) ((android.view.ViewGroup) helper.findViewById(R.id.cards_layout)).getChildAt(0);
        // Exactly one row must be present, for the single med added above.
        assertEquals(1, card.medListLayout.getChildCount());
        card.medListLayout.getChildAt(0).performClick();
        MedFormFragmentTest.settle();
        // The med in the form is matched to the added med by iden.
        assertEquals(med.getIden(), MedFormFragmentTest.shown(helper, MedFormFragment.class).med.getIden());
    }
}
