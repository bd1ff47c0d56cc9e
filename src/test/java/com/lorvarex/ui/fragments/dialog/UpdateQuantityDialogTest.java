/*
 * Drives a refill through the real screens under Robolectric. The test adds a med with the form
 * helper and empties its stock inside a MangoORM transaction. It then opens the med's detail, taps
 * the refill button, confirms the latest AlertDialog and reads the stored quantity back.
 * StandInServer.shared() runs once, before the test starts Home.
 */
package com.lorvarex.ui.fragments.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.ui.fragments.meds.MedDetailFragment;
import com.lorvarex.ui.fragments.meds.MedDetailFragmentTest;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

/** D6: a med that has run out shows the refill button on its detail; "update" adds a full fill. */
@RunWith(RobolectricTestRunner.class)
public class UpdateQuantityDialogTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test
    public void refillAddsFullQuantity() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        Med med = MedFormFragmentTest.addMed(home, "omepra");
        // The write goes through MangoORM.transact, like the other writes to stored objects here;
        // the detail opened next reads this zero.
        MangoORM.transact(() -> med.setQuantityRemaining(0.0)); // every unit taken
        MedDetailFragment detail = MedFormFragmentTest.shown(MedDetailFragmentTest.openDetail(home, med), MedDetailFragment.class);
        detail.requireView().findViewById(R.id.refill_btn).performClick();
        // getLatestDialog returns the dialog shown most recently, which is the one the refill
        // click just opened; the cast expects a platform AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The trailing space in "30 " keeps a number like 300 from matching.
        assertTrue(((TextView) dialog.findViewById(R.id.medicine_amount_tv)).getText().toString().contains("30 "));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the queued work of the positive button finish before the med is read back.
        MedFormFragmentTest.settle();
        // The refill must set the remaining quantity to the full quantity, and the next line
        // checks that this full quantity is the 30 the dialog showed.
        assertEquals(med.getQuantityWhenFull(), med.getQuantityRemaining(), 0.0);
        assertEquals(30.0, med.getQuantityRemaining(), 0.0);
    }
}
