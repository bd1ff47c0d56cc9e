/*
 * Clicks the left button of a pharmacy-update card that offers a candidate pharmacy, then waits
 * for the work to settle. It checks that the first medication has no pharmacy, the user has no
 * pharmacies, the session holds no candidate data and the card now hides.
 */
package app.listeners.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.ui.views.cards.PharmacyUpdateCardView;
import com.lorvarex.ui.views.cards.PharmacyUpdateCardViewTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** R3: the pharmacy-update card's "keep current" drops the offered pharmacy and assigns none. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyUpdateConfirmListenerTest {
    /**
     * Started once for the class, before any test builds Home.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test
    public void keepCurrentDropsTheCandidate() throws Exception {
        PharmacyUpdateCardView card = PharmacyUpdateCardViewTest.candidateCard(HomeActivityTest.startHome());
        card.buttonsView.leftButtonContainer.performClick();
        // Lets the click's queued work finish before the assertions read the stored state.
        MedFormFragmentTest.settle();
        assertEquals(null, card.medications.get(0).getPharmacy());
        assertTrue(MangoORM.getUser().getPharmacies().isEmpty());
        assertTrue(Session.INSTANCE.getCandidatePharmacyCardData().isEmpty());
        assertTrue(card.shouldHide());
    }
}
