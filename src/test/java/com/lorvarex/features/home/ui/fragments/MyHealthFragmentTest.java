/*
 * Checks the My Health tab's options menu. After the switch to that tab, clicking menu_edit must
 * turn on HomeActivity's edit-mode flag. Clicking navigation_add_health must then navigate to that
 * destination, with a HabitListFragment as the nav host's primary fragment.
 */
package com.lorvarex.features.home.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorvarex.R;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.ui.fragments.habits.HabitListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** C5: the My Health tab's menu toggles edit mode and opens "add health". */
@RunWith(RobolectricTestRunner.class)
public class MyHealthFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test
    public void menuTogglesEditModeAndAddsHealth() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_medications);
        // Lets the tab switch finish so the My Health menu is in place before its items are
        // clicked.
        ShadowLooper.idleMainLooper();
        // Robolectric's clickMenuItem passes the item to the activity's options-item handling.
        org.robolectric.Shadows.shadowOf(home).clickMenuItem(R.id.menu_edit);
        // The flag is read directly after the click, with no looper idle, so the toggle must take
        // effect synchronously.
        assertTrue(home.getEditModeState().get());
        org.robolectric.Shadows.shadowOf(home).clickMenuItem(R.id.navigation_add_health);
        // Unlike the edit toggle, the navigation needs the looper idled before the destination is
        // read.
        ShadowLooper.idleMainLooper();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        assertEquals(R.id.navigation_add_health, nav.getCurrentDestination().getId());
        // The destination id alone does not show which fragment class is in place, so the primary
        // fragment's type is checked as well.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof HabitListFragment);
    }
}
