package com.lorvarex.ui.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.navigation.Navigation;

import com.lorvarex.R;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.mango.databinding.ActivityHomeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C4: a tap beside the add menu that onboarding's "add more" opened closes it, on Today (a class of its own: a fresh install). */
@RunWith(RobolectricTestRunner.class)
public class AddMoreCloseTest extends Onboarding {
    @Test(timeout = 240_000)
    public void tapBesideAddMenuClosesIt() throws Exception {
        ActivityHomeBinding home = NuxActivityTest.addMoreHome();
        home.overlay.performClick();
        home.executePendingBindings();
        assertEquals(View.GONE, home.containerCallTodoctor.getVisibility());
        assertEquals(View.GONE, home.overlay.getVisibility());
        HomeActivity activity = (HomeActivity) home.getRoot().getContext();
        assertEquals(R.id.overviewFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
    }
}
