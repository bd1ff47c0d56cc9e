/*
 * Checks that an archived program med can be deleted from the treatment overview's Info tab. The
 * med is added and archived in a MangoORM transaction, and the overview is opened from the hub's
 * treatment card. The pager is moved to the INFO page, the tab's cards are awaited and laid out,
 * and the first card's action button is clicked and its dialog confirmed. The med must then be
 * gone from the user's schedulables.
 */
package com.lorvarex.features.home.ui.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvarex.AppStart;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.viewmodels.TreatmentOverviewFragmentType;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** D3: the program's archived med, deleted by its card's button on the treatment overview's Info tab, through its confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentOverviewCardListFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test(timeout = 240_000)
    public void deletesArchivedMed() throws Exception {
        HomeActivity home = TreatmentOverviewFragmentTest.hubHome();
        Med med = MedFormFragmentTest.addMed(home, "varen"); // the program's med
        // The med is archived before the overview opens, so the Info tab is built with it already
        // archived.
        MangoORM.transact(() -> med.setArchived(true));
        TreatmentOverviewFragmentTest.treatmentCard(home).performClick();
        MedFormFragmentTest.settle();
        TreatmentOverviewFragment overview = MedFormFragmentTest.shown(home, TreatmentOverviewFragment.class);
        ((ViewPager2) overview.requireView().findViewById(R.id.tabViewPager)).setCurrentItem(TreatmentOverviewFragmentType.INFO.ordinal(), false);
        // The pager was moved to the INFO ordinal without smooth scrolling; settling lets that
        // page's fragment be created before it is looked up.
        MedFormFragmentTest.settle();
        TreatmentOverviewCardListFragment info = TreatmentOverviewFragmentTest.tab(overview, TreatmentOverviewFragmentType.INFO);
        // The Info cards load asynchronously, and the wait ends once the view model holds any
        // card.
        assertTrue(AppStart.await(() -> !info.getViewModel().getCardTemplates().isEmpty()));
        RecyclerView cards = TodayFragmentTest.findRecycler(info.requireView());
        cards.measure(0, 0);
        // A 5000 pixel height is enough for the first card to get a view holder.
        cards.layout(0, 0, 1080, 5000);
        // The archived med's card must be at position 0, with its delete control in
        // card_action_btn.
        View delete = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_action_btn);
        // isShown together with a positive height confirms the button is visible and laid out
        // before the click.
        assertTrue(delete.isShown() && delete.getHeight() > 0);
        delete.performClick();
        // Settles so the confirm dialog is showing before ShadowDialog reads the latest one.
        MedFormFragmentTest.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settles after the positive button on the confirm dialog has been clicked.
        MedFormFragmentTest.settle();
        // Membership is checked with contains, which relies on Med's equals.
        assertFalse(MangoORM.getUser().getSchedulables().contains(med));
    }
}
