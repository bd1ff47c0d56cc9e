/*
 * Covers a refill ordered by phone. The refill cards are built for a retail pharmacy, the
 * telephony feature is switched on, and the order action must start a dial intent. Setting the
 * call state to off-hook then brings up the order confirmation, where the first row is checked and
 * the all-ordered button is pressed. The due med taken from PharmacyRefillCardViewTest must end
 * with Ordered status.
 */
package com.lorvarex.ui.fragments.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.Med;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.globals.enums.PharmacyType;
import com.lorvarex.globals.enums.RefillStatus;
import com.lorvarex.ui.fragments.ConfirmOrderDialogFragment;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;
import com.lorvarex.ui.views.cards.PharmacyRefillCardViewTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.StandInServer;

/** R2: for a phone pharmacy the refill intro dials it; once the call is on, the meds checked as ordered are marked ordered. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyInfoDialogFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test
    public void phoneOrderAfterTheCall() throws Exception {
        NavHelperActivity helper = PharmacyRefillCardViewTest.refillCards(PharmacyType.Retail);
        // The med is captured before ordering so its status can be read after the confirmation.
        Med med = PharmacyRefillCardViewTest.due;
        // Set before order, so the package manager reports phone support when the order path runs.
        Shadows.shadowOf(MangoApp.instance.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        PharmacyRefillCardViewTest.order(helper);
        Intent dial = Shadows.shadowOf(helper).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:15555550123", dial.getDataString());
        TelephonyManager phone = (TelephonyManager) helper.getSystemService(Context.TELEPHONY_SERVICE);
        // OFFHOOK marks a call as active; the confirmation dialog is expected only after this
        // state change and a settle.
        Shadows.shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        MedFormFragmentTest.settle();
        ConfirmOrderDialogFragment confirm = MedFormFragmentTest.shown(helper, ConfirmOrderDialogFragment.class);
        // Measured and laid out in a 480×800 box so row 0 has a bound view holder that can be
        // clicked.
        confirm.listView.measure(0, 0);
        confirm.listView.layout(0, 0, 480, 800);
        confirm.listView.findViewHolderForAdapterPosition(0).itemView.performClick(); // this one was ordered
        confirm.allOrderedButton.performClick();
        MedFormFragmentTest.settle();
        // Ordered status on the med shows that the confirmation applied to the row that was
        // checked.
        assertEquals(RefillStatus.Ordered, med.getRefillStatus());
    }
}
