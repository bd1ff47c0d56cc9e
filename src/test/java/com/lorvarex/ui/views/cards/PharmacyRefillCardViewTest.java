package com.lorvarex.ui.views.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.Pharmacy;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.features.home.ui.fragments.LegacyCardListFragment;
import com.lorvarex.features.home.ui.fragments.TodayFragmentTest;
import com.lorvarex.globals.enums.PharmacyType;
import com.lorvarex.globals.enums.RefillStatus;
import com.lorvarex.networking.translation.Transform;
import com.lorvarex.ui.fragments.PharmacyDetailFragment;
import com.lorvarex.ui.fragments.Screens;
import com.lorvarex.ui.fragments.SettingsFragment;
import com.lorvarex.ui.fragments.SettingsRowsTest;
import com.lorvarex.ui.fragments.caregiver.CheckInFormFragmentTest;
import com.lorvarex.ui.fragments.dialog.PharmacyInfoDialogFragment;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;

import standin.server.StandInServer;

/** R1: an ESI member's med refilled by hand is on its pharmacy's refill card once within the days-before-empty setting; the row's menu dismisses it from the card or archives it. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyRefillCardViewTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /** The ESI code claimed as the app does; a med of the pharmacy (type given) refilled by hand and due today. */
    public static Med dueAt(HomeActivity home, PharmacyType type) throws Exception {
        Transform.handleActivation(MangoApp.instance.component.getApiClient().activateCode("ESI2024").blockingFirst());
        Med med = MedFormFragmentTest.addMed(home, "atorva");
        MangoORM.transact(() -> {
            Pharmacy pharmacy = new Pharmacy();
            pharmacy.setName("Corner Pharmacy");
            pharmacy.setPharmacyType(type);
            pharmacy.setPhone("+15555550123");
            pharmacy.setWebsite("https://pharmacy.example/refills");
            MangoORM.getUser().addPharmacy(pharmacy);
            med.setPharmacy(pharmacy);
            med.setRefillStatus(RefillStatus.Manual);
            med.setExpectedRefill(new LocalDate());
            med.setShouldShowOnRefillCard(true);
        });
        return med;
    }

    public static Med due;

    /** Home started, a med due at a pharmacy of the given type ({@link #due}) and the card list with its refill card. */
    public static NavHelperActivity refillCards(PharmacyType type) throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        due = dueAt(home, type);
        return MedFormFragmentTest.present(home, new LegacyCardListFragment());
    }

    public static PharmacyRefillCardView card(NavHelperActivity helper) {
        return CheckInFormFragmentTest.card(helper, PharmacyRefillCardView.class);
    }

    /** The card's row opens the pharmacy; the med checked, refill and continue in the intro dialog. */
    public static void order(NavHelperActivity helper) throws Exception {
        card(helper).medListLayout.getChildAt(0).performClick();
        MedFormFragmentTest.settle();
        PharmacyDetailFragment detail = MedFormFragmentTest.shown(helper, PharmacyDetailFragment.class);
        RecyclerView meds = TodayFragmentTest.findRecycler(detail.getView());
        meds.measure(0, 0);
        meds.layout(0, 0, 480, 800);
        meds.findViewHolderForAdapterPosition(0).itemView.performClick();
        detail.refillButton.performClick();
        MedFormFragmentTest.settle();
        MedFormFragmentTest.shown(helper, PharmacyInfoDialogFragment.class).getDialog().findViewById(R.id.continue_button).performClick();
        MedFormFragmentTest.settle();
    }

    @Test
    public void daysBeforeEmptyThenMenuDismissesAndArchives() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        Med med = dueAt(home, PharmacyType.Mail);
        MangoORM.transact(() -> { med.setExpectedRefill(null); med.setQuantityRemaining(20.0); }); // ten days of two doses
        assertTrue(med.getPharmacy().getRefillCardMeds().isEmpty()); // beyond the default 5 days: no card
        Screens.fromProfile(home, R.id.settings_text, SettingsFragment.class);
        SettingsRowsTest.pick(home, R.id.row_settings_refill_reminder, 6); // 14 days
        NavHelperActivity helper = MedFormFragmentTest.present(home, new LegacyCardListFragment());
        menu(helper, 2); // dismiss
        assertFalse(med.getShouldShowOnRefillCard());
        assertEquals(null, card(helper));

        MangoORM.transact(() -> med.setShouldShowOnRefillCard(true));
        ((LegacyCardListFragment) MedFormFragmentTest.shown(helper, LegacyCardListFragment.class)).refreshCards();
        menu(helper, 3); // archive
        assertTrue(med.isArchived());
    }

    static void menu(NavHelperActivity helper, int item) throws Exception {
        menu(card(helper).medListLayout.getChildAt(0), item);
    }

    /** Picks the given item from a card row's overflow menu. */
    static void menu(View row, int item) throws Exception {
        row.findViewById(R.id.overflow_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        MedFormFragmentTest.settle();
    }
}
