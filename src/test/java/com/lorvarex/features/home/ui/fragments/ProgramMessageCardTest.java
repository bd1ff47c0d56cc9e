/*
 * Checks that dismissing a program message card on Today deletes that message on the server.
 * Starting from TreatmentOverviewFragmentTest.hubHome, the test waits for a PROGRAM_MESSAGE card
 * and confirms the API lists one message. It then clicks the card's left button and waits until
 * the same API call returns no results.
 */
package com.lorvarex.features.home.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.features.home.domain.CardTemplate;
import com.lorvarex.features.home.domain.CardType;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.globals.Mango;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** K4: a joined program's message card on Today, dismissed, is deleted on the server. */
@RunWith(RobolectricTestRunner.class)
public class ProgramMessageCardTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void dismissingTheMessageCardDeletesItOnTheServer() throws Exception {
        HomeActivity home = TreatmentOverviewFragmentTest.hubHome();
        TodayFragment today = MedFormFragmentTest.shown(home, TodayFragment.class);
        List<CardTemplate> cards = today.getViewModel().getCardsAdapter().getCards();
        // A one-element array lets the lambda below record the position, since a captured local
        // must be effectively final.
        int[] position = {-1};
        assertTrue(AppStart.await(() -> {
            // The loop runs to the end, so when several cards match, the last matching position is
            // kept.
            for (int i = 0; i < cards.size(); i++) if (cards.get(i).getCardType() == CardType.PROGRAM_MESSAGE) position[0] = i;
            return position[0] >= 0;
        }));
        RecyclerView list = TodayFragmentTest.findRecycler(today.getView());
        list.measure(0, 0);
        // Laid out so the card at that position has a view holder to click.
        list.layout(0, 0, 1080, 20000);
        // Queries the server directly with an empty argument and blocks for the first response;
        // exactly one message must exist before the dismissal.
        assertEquals(1, Mango.INSTANCE.getApiClient().fetchPartnerProgramMessages("").blockingFirst().body().getResults().size());
        list.findViewHolderForAdapterPosition(position[0]).itemView.findViewById(R.id.left_button_container).performClick();
        // Deletion is asynchronous, so the server is polled until its list is empty.
        assertTrue(AppStart.await(() -> Mango.INSTANCE.getApiClient().fetchPartnerProgramMessages("").blockingFirst().body().getResults().isEmpty()));
    }
}
