package com.lorvarex.features.home.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvarex.R;
import com.lorvarex.AppStart;
import com.lorvarex.features.home.domain.CardHeaderAction;
import com.lorvarex.features.home.domain.CardHeaderItems;
import com.lorvarex.features.home.domain.CardImage;
import com.lorvarex.features.home.domain.CardStatusTracker;
import com.lorvarex.features.home.domain.TreatmentOverviewCard;
import com.lorvarex.features.home.ui.adapters.ListImageCaptionAdapter;
import com.lorvarex.features.home.viewmodels.TreatmentOverviewFragmentType;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.globals.Mango;
import com.lorvarex.networking.translation.Transform;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** C6: after a hub code is activated, Today's treatment card, titled with the program's name, opens the program's tabs, the first showing its status. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentOverviewFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /** Today's treatment card, laid out. */
    static android.view.View treatmentCard(HomeActivity home) throws Exception {
        // The card is found by its navigation action id within the shown TodayFragment, not by its
        // position on Today.
        return TodayFragmentTest.card(MedFormFragmentTest.shown(home, TodayFragment.class), R.id.demo_to_partner_overview);
    }

    /** Activates the hub code and opens Home again. */
    public static HomeActivity hubHome() throws Exception {
        HomeActivityTest.startHome();
        // blockingFirst runs the activation call synchronously, and a null program from
        // handleActivation fails here rather than later in the UI.
        assertNotNull(Transform.handleActivation(Mango.INSTANCE.getApiClient().activateCode("HUB2024").blockingFirst()));
        // A new HomeActivity is built after activation so that its start sees the activated
        // program; the one from startHome was created before it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MedFormFragmentTest.settle();
        return home;
    }

    static TreatmentOverviewCardListFragment tab(TreatmentOverviewFragment overview, TreatmentOverviewFragmentType type) {
        // Pages live among the overview's child fragments, and each is matched by the type of its
        // view model's selected tab rather than by pager position.
        for (Fragment f : overview.getChildFragmentManager().getFragments()) {
            if (f instanceof TreatmentOverviewCardListFragment
                    && ((TreatmentOverviewCardListFragment) f).getViewModel().getSelectedTab().getTreatmentOverviewFragmentType() == type) {
                return (TreatmentOverviewCardListFragment) f;
            }
        }
        // Reached when no live page has that type, for instance when the pager has not created it
        // yet.
        throw new AssertionError(type + " tab not shown");
    }

    @Test
    public void treatmentCardOpensTheProgramsTabs() throws Exception {
        HomeActivity home = hubHome();
        android.widget.TextView title = treatmentCard(home).findViewById(R.id.header_title);
        // The title arrives asynchronously, so the check polls through AppStart.await instead of
        // reading it once.
        assertTrue(AppStart.await(() -> "Quit Support Hub".contentEquals(title.getText())));
        // Clicking the card and then settling lets the navigation to the overview finish before
        // the overview is looked up.
        treatmentCard(home).performClick();
        MedFormFragmentTest.settle();
        TreatmentOverviewFragment overview = MedFormFragmentTest.shown(home, TreatmentOverviewFragment.class);
        ViewPager2 pager = overview.requireView().findViewById(R.id.tabViewPager);
        // The hub program is expected to give the pager six pages.
        assertEquals(6, pager.getAdapter().getItemCount());
        // The first child fragment is taken as the status page, and the cast fails if it is some
        // other fragment class.
        TreatmentOverviewCardListFragment status = (TreatmentOverviewCardListFragment) overview.getChildFragmentManager().getFragments().get(0);
        assertTrue(AppStart.await(() -> !status.getViewModel().getCardTemplates().isEmpty()
                && status.getViewModel().getCardTemplates().get(0) instanceof CardStatusTracker));
    }
}
