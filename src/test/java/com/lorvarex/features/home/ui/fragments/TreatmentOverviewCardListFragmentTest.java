package com.lorvarex.features.home.ui.fragments;

import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** D3: an archived med deleted from the program's treatment overview, through its confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentOverviewCardListFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test
    public void deletesArchivedMed() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        Med med = MedFormFragmentTest.addMed(home, "lisino");
        MangoORM.transact(() -> med.setArchived(true));
        TreatmentOverviewCardListFragment list = new TreatmentOverviewCardListFragment();
        MedFormFragmentTest.present(home, list);
        list.getViewModel().handleMedButton(med, false); // the archived med card's delete button
        MedFormFragmentTest.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MedFormFragmentTest.settle();
        assertFalse(MangoORM.getUser().getSchedulables().contains(med));
    }
}
