/*
 * Adds, checks in, edits and deletes a care recipient, and provides helpers that the other
 * caregiver tests reuse. card finds a view of a given class among the card list's children. layout
 * forces a RecyclerView to measure and lay out so that row view holders exist. addCareRecipient
 * walks the promo, the intro dialog, the form and the med picker, then returns the first active
 * check-in. historyDay opens today's entry in the progress history. The test chains these steps:
 * it asserts the name, the med name and a 10-point rise, checks in from the detail screen, edits
 * the name and frequency, and finally deactivates the recipient.
 */
package com.lorvarex.ui.fragments.caregiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvarex.R;
import com.lorvarex.domain.CheckIn;
import com.lorvarex.domain.Day;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.features.home.ui.fragments.LegacyCardListFragment;
import com.lorvarex.features.home.ui.fragments.TodayFragmentTest;
import com.lorvarex.features.progress.ui.adapters.ProgressHistoryAdapter;
import com.lorvarex.features.progress.ui.fragments.HistoryProgressFragment;
import com.lorvarex.features.progress.ui.fragments.ProgressActivityFragment;
import com.lorvarex.features.progress.ui.fragments.ProgressActivityFragmentTest;
import com.lorvarex.struct.DaySummary;
import com.lorvarex.ui.fragments.Screens;
import com.lorvarex.ui.fragments.dialog.CaregiverIntroDialogFragment;
import com.lorvarex.ui.fragments.meds.CheckInDetailFragment;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.ui.views.cards.CareGiverCardView;
import com.lorvarex.ui.views.cards.CareRecipientsCardView;

import java.util.List;

import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

/** H1, H2: a care recipient added from Home's caregiver promo with a med and a daily check-in, checked in (the day's history shows it), edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CheckInFormFragmentTest {
    /**
     * Creates the shared server once for the class, before startHome or any form save reaches it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /**
     * Scans the children of cards_layout and returns the first one that is an instance of type, or
     * null when none matches; callers use the result directly, so a missing card fails the test at
     * the call site.
     */
    public static <T extends View> T card(NavHelperActivity cards, Class<T> type) {
        ViewGroup list = cards.findViewById(R.id.cards_layout);
        for (int i = 0; i < list.getChildCount(); i++) if (type.isInstance(list.getChildAt(i))) return type.cast(list.getChildAt(i));
        return null;
    }

    /**
     * measure(0, 0) passes a MeasureSpec of 0, which is UNSPECIFIED mode with size 0, and layout
     * then gives a fixed 1080×2000 box; a RecyclerView that is never laid out binds no rows, so
     * findViewHolderForAdapterPosition would return null.
     */
    static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
    }

    /** From Home's card list: the promo's yes, the intro, the form with a name and a med from the drug list, saved daily. */
    public static CheckIn addCareRecipient(HomeActivity home, String name, String... drugs) throws Exception {
        // Presents a fresh card list on each call, so the helper does not depend on the screen
        // left by an earlier step.
        NavHelperActivity cards = MedFormFragmentTest.present(home, new LegacyCardListFragment());
        // The right button of the caregiver promo card starts the flow; the intro dialog has to be
        // continued before the form appears.
        card(cards, CareGiverCardView.class).buttonsView.rightButtonContainer.performClick();
        MedFormFragmentTest.settle();
        CaregiverIntroDialogFragment intro = MedFormFragmentTest.shown(cards, CaregiverIntroDialogFragment.class);
        intro.getDialog().findViewById(R.id.continue_button_00eb).performClick();
        MedFormFragmentTest.settle();
        CheckInFormFragment form = MedFormFragmentTest.shown(cards, CheckInFormFragment.class);
        form.nameInput.setText(name);
        form.medTaskRow.performClick();
        MedFormFragmentTest.settle();
        AddCheckInMedFragment meds = MedFormFragmentTest.shown(cards, AddCheckInMedFragment.class);
        // For each drug prefix, the last adapter row is clicked to add a med, the prefix is typed
        // as a search, and the first search result is picked; with two prefixes the loop runs
        // twice and adds one med per pass.
        for (String drug : drugs) {
            // Laid out on every pass so the view holder at the adapter's last position, which can
            // change as meds are added, is bound before it is clicked.
            layout(meds.medList);
            meds.medList.findViewHolderForAdapterPosition(meds.medAdapter.getItemCount() - 1).itemView.performClick(); // add a med
            meds.medName.setText(drug);
            MedFormFragmentTest.settle();
            // The search results list is a separate RecyclerView, so it needs its own layout
            // before row 0 can be clicked.
            layout(meds.searchResults.medList);
            meds.searchResults.medList.findViewHolderForAdapterPosition(0).itemView.performClick();
            MedFormFragmentTest.settle();
        }
        // Back leaves the med picker and returns to the form, whose saveButton is still referenced
        // by form.
        cards.onBackPressed();
        MedFormFragmentTest.settle();
        form.saveButton.performClick();
        MedFormFragmentTest.settle();
        // A finishing host shows the save closed the flow; get(0) returns the newly added check-in
        // only when the user had no active check-ins before.
        assertTrue(cards.isFinishing());
        return MangoORM.getUser().getActiveCheckIns().get(0);
    }

    /** Today's row of the progress hub's history, opened from Today's progress card, tapped open where it shows closed. */
    static View historyDay(HomeActivity home) throws Exception {
        Screens.tab(home, R.id.overviewFragment);
        ProgressActivityFragmentTest.tapCard(home, R.id.demo_to_habitsFragment);
        ProgressActivityFragment hub = MedFormFragmentTest.shown(home, ProgressActivityFragment.class);
        ((ViewPager2) hub.requireView().findViewById(R.id.progressActivityViewPager)).setCurrentItem(2, false);
        MedFormFragmentTest.settle();
        RecyclerView rows = TodayFragmentTest.findRecycler(ProgressActivityFragmentTest.page(hub, HistoryProgressFragment.class).getView());
        List<Object> items = ((ProgressHistoryAdapter) rows.getAdapter()).getItems();
        // Laid out before any click so the summary row's view holder exists.
        layout(rows);
        for (int i = 0; i < items.size(); i++)
            if (items.get(i) instanceof DaySummary && ((DaySummary) items.get(i)).getDate().equals(new LocalDate()) && (i + 1 == items.size() || !(items.get(i + 1) instanceof Day))) {
                rows.findViewHolderForAdapterPosition(i).itemView.performClick(); // the newest day opens by itself
                MedFormFragmentTest.settle();
                break;
            }
        // Laid out again so rows added by the expansion have view holders.
        layout(rows);
        for (int i = 0; i < items.size(); i++) if (items.get(i) instanceof Day && ((Day) items.get(i)).getDate().equals(new LocalDate())) return rows.findViewHolderForAdapterPosition(i).itemView;
        throw new AssertionError("today is not open");
    }

    @Test(timeout = 240_000)
    public void addsChecksInEditsAndDeletesACareRecipient() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        // Extra points are read before the save, so the +10 assertion measures only what adding
        // the recipient contributed.
        int points = MangoORM.getUser().todayDay().getExtra();
        CheckIn checkIn = addCareRecipient(home, "Grandma", "lisino");
        assertEquals("Grandma", checkIn.getCareRecipient().getName());
        assertEquals("LISINOPRIL", checkIn.getCareRecipient().getMeds().get(0).getName());
        assertEquals(points + 10, MangoORM.getUser().todayDay().getExtra());

        NavHelperActivity cards = MedFormFragmentTest.present(home, new LegacyCardListFragment());
        CareRecipientsCardView card = card(cards, CareRecipientsCardView.class);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.recipientListLayout.getChildAt(0).performClick();
        MedFormFragmentTest.settle();
        CheckInDetailFragment detail = MedFormFragmentTest.shown(cards, CheckInDetailFragment.class);
        detail.checkInNowButton.performClick();
        MedFormFragmentTest.settle();
        // targetMet on today's progress for this check-in confirms that the detail screen's
        // check-in button recorded it.
        assertTrue(MangoORM.getUser().todayDay().getProgressForSchedulable(checkIn).targetMet());
        MedFormFragmentTest.addMed(home, "metfo"); // a med of the user's own: Today's progress card then opens the progress hub
        assertTrue(historyDay(home).findViewById(R.id.iconImage).isShown()); // the day's history shows the check-in with the recipient's icon

        // The detail screen is still in cards, and its edit menu item reopens the form for the
        // same check-in.
        Shadows.shadowOf(cards).clickMenuItem(R.id.edit);
        MedFormFragmentTest.settle();
        CheckInFormFragment form = MedFormFragmentTest.shown(cards, CheckInFormFragment.class);
        form.getFrequencyRow().performClick(); // the frequency row opens its input
        assertEquals(View.VISIBLE, form.getFrequencyInputLayout().getVisibility());
        MedFormFragmentTest.settle();
        // Read before the tap so the +1 assertion is relative: for example, 1 occurrence per
        // period before the tap must become 2 after it.
        int reminders = SchedulableKt.getOccurrencesPerPeriod(checkIn);
        MedFormFragmentTest.tapBelow(form.frequencyInputNumber); // one more check-in a day
        form.nameInput.setText("Nana");
        form.saveButton.performClick();
        MedFormFragmentTest.settle();
        assertEquals("Nana", checkIn.getCareRecipient().getName());
        assertEquals(reminders + 1, SchedulableKt.getOccurrencesPerPeriod(checkIn)); // the stored check-in's schedule

        Shadows.shadowOf(cards).clickMenuItem(R.id.edit);
        MedFormFragmentTest.settle();
        // Deactivation asks for confirmation; the positive button of the latest AlertDialog
        // accepts it, and after that the user has no active check-ins.
        MedFormFragmentTest.shown(cards, CheckInFormFragment.class).deactivateButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MedFormFragmentTest.settle();
        assertFalse(MangoORM.getUser().hasActiveCheckIns());
    }
}
