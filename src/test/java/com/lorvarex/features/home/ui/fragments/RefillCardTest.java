/*
 * Checks Today's refill card for a med with nothing left. refillCard rebuilds Today with a tab
 * round trip, lays out its list, and returns the card whose reference id is REFILL_CARD. Each call
 * therefore sees cards rebuilt from current data. The test first refills through the secondary
 * button and saving 60, and expects the card gone. It then empties the med again, dismisses the
 * card through the primary button, and expects the med's name in Session's dismissed set and no
 * card.
 */
package com.lorvarex.features.home.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.features.home.domain.CardTemplate;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.fragments.meds.MedFormFragment;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** R1: a med without enough left for its next dose gets Today's refill card; refill opens its form in refill mode, dismiss hides the card. */
@RunWith(RobolectricTestRunner.class)
public class RefillCardTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /** Today shown anew (away to My Health and back); the refill card's view, or null. */
    static View refillCard(HomeActivity home) {
        BottomNavigationView bar = home.findViewById(R.id.nav_view);
        bar.setSelectedItemId(R.id.navigation_medications);
        ShadowLooper.idleMainLooper();
        bar.setSelectedItemId(R.id.overviewFragment);
        ShadowLooper.idleMainLooper();
        TodayFragment today = (TodayFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        // The cards are read after the tab round trip, so they reflect the med's current quantity.
        List<CardTemplate> cards = today.getViewModel().getCardsAdapter().getCards();
        RecyclerView list = TodayFragmentTest.findRecycler(today.getView());
        // Layout creates the view holders that findViewHolderForAdapterPosition returns below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        // Returns the item view of the first card whose reference id is REFILL_CARD.
        for (int i = 0; i < cards.size(); i++)
            if ("REFILL_CARD".equals(cards.get(i).getReferenceId())) return list.findViewHolderForAdapterPosition(i).itemView;
        // Null means Today built no refill card, which the test asserts after the refill and after
        // the dismissal.
        return null;
    }

    @Test
    public void refillsThenDismisses() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        Med med = MedFormFragmentTest.addMed(home, "lisino");
        MangoORM.transact(() -> med.setQuantityRemaining(0.0)); // the last dose taken

        // The secondary button is the refill path and must lead to medFormFragment.
        refillCard(home).findViewById(R.id.card_action_btn_secondary).performClick();
        MedFormFragmentTest.settle();
        assertEquals(R.id.medFormFragment, Navigation.findNavController(home, R.id.nav_host_fragment).getCurrentDestination().getId());
        MedFormFragment form = MedFormFragmentTest.shown(home, MedFormFragment.class);
        ((EditText) form.requireView().findViewById(R.id.add_form_quantity_input)).setText("60");
        // Saving through the activity's button_save menu item stores the 60 typed into the
        // quantity field.
        Shadows.shadowOf(home).clickMenuItem(R.id.button_save);
        MedFormFragmentTest.settle();
        // The delta is zero, so the typed 60 must become exactly 60.0 remaining.
        assertEquals(60.0, med.getQuantityRemaining(), 0.0);
        // With 60 left, a rebuilt Today must hold no refill card.
        assertEquals(null, refillCard(home));

        // Empties the med again so a refill card returns for the dismissal path.
        MangoORM.transact(() -> med.setQuantityRemaining(0.0));
        refillCard(home).findViewById(R.id.card_action_btn).performClick();
        // Session records the dismissal under the med's name.
        assertTrue(Session.getDismissedRefillCards().contains(med.getName()));
        // The card stays hidden after the dismissal even though the quantity is still zero.
        assertEquals(null, refillCard(home));
    }
}
