/*
 * Checks the online-order route for a refill. From refill cards built for a Mail pharmacy,
 * ordering opens PharmacyOrderOnlineFragment at the pharmacy's URL. The done menu item then leads
 * to ConfirmOrderDialogFragment, whose button marks the due med Ordered with today as its refill
 * date. The cards and the due med come from PharmacyRefillCardViewTest's helpers.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;

import com.lorvarex.R;
import com.lorvarex.domain.Med;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.globals.enums.PharmacyType;
import com.lorvarex.globals.enums.RefillStatus;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.ui.views.cards.PharmacyRefillCardViewTest;

import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** R2: from a web pharmacy's refill card the order opens its site; done asks which meds were ordered and marks them ordered. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyOrderOnlineFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test
    public void webOrderMarksMedOrdered() throws Exception {
        NavHelperActivity helper = PharmacyRefillCardViewTest.refillCards(PharmacyType.Mail);
        // The med the refill cards were built for, read from the static field that refillCards
        // set.
        Med med = PharmacyRefillCardViewTest.due;
        PharmacyRefillCardViewTest.order(helper);
        assertEquals("https://pharmacy.example/refills", MedFormFragmentTest.shown(helper, PharmacyOrderOnlineFragment.class).url);
        Shadows.shadowOf(helper).clickMenuItem(R.id.done_item);
        // Settling lets the confirm dialog appear before it is looked up.
        MedFormFragmentTest.settle();
        ConfirmOrderDialogFragment confirm = MedFormFragmentTest.shown(helper, ConfirmOrderDialogFragment.class);
        confirm.allOrderedButton.performClick(); // none checked: marks them all
        ShadowLooper.idleMainLooper();
        confirm.allOrderedButton.performClick(); // continue
        MedFormFragmentTest.settle();
        assertEquals(RefillStatus.Ordered, med.getRefillStatus());
        // new LocalDate() is today in the default time zone, so the refill date must equal the day
        // the test runs.
        assertEquals(new LocalDate(), med.getRefilledOn());
    }
}
