/*
 * Checks a new user's Today cards and supplies helpers that other Home tests use. card finds the
 * position of a card whose NavAction targets a given action, lays out the first RecyclerView under
 * Today's view, and returns that card's item view. findRecycler is the depth-first search that
 * card relies on. The test reads the inbox card's text, clicks the med card, and checks that
 * medFormFragment opened with paramNew set to NEW_MED.
 */
package com.lorvarex.features.home.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.R;
import com.lorvarex.features.home.domain.CardTemplate;
import com.lorvarex.features.home.domain.NavAction;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.ui.activities.NuxActivityTest;
import com.lorvarex.ui.fragments.meds.MedFormFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import standin.server.StandInServer;

/** C2: Today builds its cards from the user's data; a new user's progress card opens the new-med form. */
@RunWith(RobolectricTestRunner.class)
public class TodayFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test
    public void newUsersProgressCardOpensNewMedForm() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        TodayFragment today = (TodayFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        // The inbox demo card's texts must include 1 unread message.
        assertTrue(NuxActivityTest.texts(card(today, R.id.demo_to_inboxFragment)).contains("1 unread message"));
        // card performs the layout, so clicking the returned view needs no extra step.
        card(today, R.id.demo_to_medFragment).performClick();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        assertEquals(R.id.medFormFragment, nav.getCurrentDestination().getId());
        // The back stack entry's arguments show how the form was opened: paramNew must be NEW_MED.
        assertEquals(MedFormFragment.MedFormStatus.NEW_MED, nav.getBackStackEntry(R.id.medFormFragment).getArguments().get("paramNew"));
    }

    /** Today's card that navigates by the action, laid out. */
    public static android.view.View card(TodayFragment today, int navAction) {
        // Unlike FeaturedCardTest.featuredCard, this keeps the last matching position, and it
        // asserts that a match exists instead of returning -1.
        List<CardTemplate> cards = today.getViewModel().getCardsAdapter().getCards();
        int position = -1;
        for (int i = 0; i < cards.size(); i++)
            if (cards.get(i).getAction() instanceof NavAction && ((NavAction) cards.get(i).getAction()).getActionNavId() == navAction) position = i;
        assertTrue(position >= 0);
        RecyclerView list = findRecycler(today.getView());
        list.measure(0, 0);
        // Without layout, findViewHolderForAdapterPosition returns null. The 20000 pixel height
        // gives far positions a holder.
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches depth-first, children in order, and returns the view itself if it is a
     * RecyclerView, so a RecyclerView nested inside another is never reached.
     */
    public static RecyclerView findRecycler(android.view.View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        // Null when the subtree holds no RecyclerView; callers then fail on first use.
        return null;
    }
}
