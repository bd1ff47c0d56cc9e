package com.lorvarex.ui.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.mango.databinding.ActivityHomeBinding;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C4: after the first med, onboarding's "add more" ends on Home with its add menu open; its "Add a med" adds a second med and closes it. */
@RunWith(RobolectricTestRunner.class)
public class AddMoreTest extends Onboarding {
    @Test(timeout = 240_000)
    public void addMoreOpensHomesAddMenu() throws Exception {
        ActivityHomeBinding home = NuxActivityTest.addMoreHome();
        assertEquals("LISINOPRIL", MedFormFragmentTest.addMed((HomeActivity) home.getRoot().getContext(), "lisino").getName());
        assertEquals(2, MangoORM.getUser().getActiveMeds().size());
        assertEquals(View.GONE, home.containerCallTodoctor.getVisibility());
        assertEquals(View.GONE, home.overlay.getVisibility());
    }
}
