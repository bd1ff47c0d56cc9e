package com.lorvarex.ui.views.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.lorvarex.AppStart;
import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.Med;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.features.home.ui.fragments.LegacyCardListFragment;
import com.lorvarex.globals.enums.RefillStatus;
import com.lorvarex.networking.polling.Pollers;
import com.lorvarex.networking.translation.Transform;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** R3: the config poll finds newer ESI refill schedules; their pharmacy for a med of the user comes as an update card, whose confirm gives the med that pharmacy. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyUpdateCardViewTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /** The ESI code claimed as the app does, the program's med added, the config poll's refill schedules: the update card on the legacy list. */
    public static PharmacyUpdateCardView candidateCard(HomeActivity home) throws Exception {
        Transform.handleActivation(MangoApp.instance.component.getApiClient().activateCode("ESI2024").blockingFirst());
        MedFormFragmentTest.addMed(home, "atorva");
        Pollers.startPolling(MangoApp.instance.component.getApiClient());
        assertTrue(AppStart.await(() -> !Session.INSTANCE.getCandidatePharmacyCardData().isEmpty()));
        NavHelperActivity helper = MedFormFragmentTest.present(home, new LegacyCardListFragment());
        ViewGroup cards = helper.findViewById(R.id.cards_layout);
        for (int i = 0; i < cards.getChildCount(); i++)
            if (cards.getChildAt(i) instanceof PharmacyUpdateCardView) return (PharmacyUpdateCardView) cards.getChildAt(i);
        return null;
    }

    @Test
    public void refillSchedulesOfferPharmacyThatConfirmAssigns() throws Exception {
        PharmacyUpdateCardView card = candidateCard(HomeActivityTest.startHome());
        Med med = card.medications.get(0);
        assertEquals(RefillStatus.Auto, med.getRefillStatus());
        assertEquals("ATORVASTATIN", card.medNameList.getText().toString());
        card.buttonsView.rightButtonContainer.performClick(); // update
        MedFormFragmentTest.settle();
        assertEquals("Mail Order Pharmacy", med.getPharmacy().getName());
        assertEquals("1003000126", med.getPharmacy().getPharmacyNo());
        assertTrue(Session.INSTANCE.getCandidatePharmacyCardData().isEmpty());
    }
}
