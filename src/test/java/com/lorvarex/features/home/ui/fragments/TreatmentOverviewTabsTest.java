/*
 * Robolectric test that starts from the activated hub Home of TreatmentOverviewFragmentTest and
 * taps the prescription image in the treatment card's image list. It checks that the overview
 * opens on the Prescriptions tab and that this page's first card is a header-items card. It then
 * switches the pager to the Info tab without animation and checks that its first card's action
 * navigates to the add-med destination.
 */
package com.lorvarex.features.home.ui.fragments;

import static com.lorvarex.features.home.ui.fragments.TreatmentOverviewFragmentTest.hubHome;
import static com.lorvarex.features.home.ui.fragments.TreatmentOverviewFragmentTest.tab;
import static com.lorvarex.features.home.ui.fragments.TreatmentOverviewFragmentTest.treatmentCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.features.home.domain.CardHeaderAction;
import com.lorvarex.features.home.domain.CardHeaderItems;
import com.lorvarex.features.home.domain.CardImage;
import com.lorvarex.features.home.domain.NavAction;
import com.lorvarex.features.home.domain.TreatmentOverviewCard;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.adapters.ListImageCaptionAdapter;
import com.lorvarex.features.home.viewmodels.TreatmentOverviewFragmentType;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** C6: the treatment card's prescription image opens the program's overview on its Prescriptions tab; the Info tab offers to schedule the program's med. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentOverviewTabsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test
    public void prescriptionImageOpensItsTab() throws Exception {
        HomeActivity home = hubHome();
        RecyclerView images = TodayFragmentTest.findRecycler(treatmentCard(home));
        ListImageCaptionAdapter adapter = (ListImageCaptionAdapter) images.getAdapter();
        // Stays -1 if no image targets the prescription tab, and then the scroll and view holder
        // lookup below fail.
        int prescription = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each image's NavAction carries its target tab under the "to" argument, compared by
            // reference to the enum constant; the last matching position wins.
            if (((CardImage) adapter.getItemForPosition(i)).getNavAction().getArguments().get("to") == TreatmentOverviewCard.TreatmentImage.PRESCRIPTION) prescription = i;
        }
        images.scrollToPosition(prescription); // each image fills the card's width
        images.measure(0, 0);
        // Measuring and laying out the list at a fixed 1080 width makes the recycler bind the
        // holder at the scrolled position; without a layout, findViewHolderForAdapterPosition
        // would return null.
        images.layout(0, 0, 1080, 1000);
        images.findViewHolderForAdapterPosition(prescription).itemView.performClick();
        MedFormFragmentTest.settle();

        TreatmentOverviewFragment overview = MedFormFragmentTest.shown(home, TreatmentOverviewFragment.class);
        ViewPager2 pager = overview.requireView().findViewById(R.id.tabViewPager);
        // The selected page index is expected to equal the enum ordinal, so the tab order follows
        // the declaration order of TreatmentOverviewFragmentType.
        assertEquals(TreatmentOverviewFragmentType.PRESCRIPTIONS.ordinal(), pager.getCurrentItem());
        TreatmentOverviewCardListFragment prescriptions = tab(overview, TreatmentOverviewFragmentType.PRESCRIPTIONS);
        assertTrue(AppStart.await(() -> !prescriptions.getViewModel().getCardTemplates().isEmpty()
                && prescriptions.getViewModel().getCardTemplates().get(0) instanceof CardHeaderItems));

        // Passing false turns off smooth scrolling, so the page changes at once, before settle.
        pager.setCurrentItem(TreatmentOverviewFragmentType.INFO.ordinal(), false);
        MedFormFragmentTest.settle();
        TreatmentOverviewCardListFragment info = tab(overview, TreatmentOverviewFragmentType.INFO);
        assertTrue(AppStart.await(() -> !info.getViewModel().getCardTemplates().isEmpty()));
        // The cast throws ClassCastException if Info's first card is not a CardHeaderAction.
        CardHeaderAction add = (CardHeaderAction) info.getViewModel().getCardTemplates().get(0);
        assertEquals(R.id.addMed, ((NavAction) add.getAction()).getActionNavId()); // the hub (no custom scheduling) adds its med by the med form
    }
}
