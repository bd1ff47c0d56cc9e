/*
 * Checks that the My Health tab lists an added med and that its row opens MedDetailFragment. After
 * the tab switch, the test takes the first RecyclerView under the current destination's view and
 * lays it out. It then uses row to find the row showing the med's name, clicks it, and checks both
 * the destination and the med the detail fragment holds.
 */
package com.lorvarex.features.home.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorvarex.R;
import com.lorvarex.domain.Med;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.ui.fragments.meds.MedDetailFragment;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** C5: My Health lists the user's med; its row opens the med's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyHealthCardsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /** The list row (a child of a RecyclerView) that shows this text, or null. */
    static View row(View view, String text) {
        // The text must match exactly. On a match, the walk climbs parents until it reaches a
        // direct child of a RecyclerView, so it assumes the TextView sits inside one.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
            return view;
        }
        // Searches depth-first, visiting children in order; the first match found is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null means neither this view nor any of its descendants shows the text.
        return null;
    }

    @Test(timeout = 240_000)
    public void medRowOpensItsDetail() throws Exception {
        HomeActivity home = HomeActivityTest.startHome();
        Med med = MedFormFragmentTest.addMed(home, "lisino");
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_medications);
        // Settles so the My Health destination is created before its view is searched.
        MedFormFragmentTest.settle();
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        RecyclerView cards = TodayFragmentTest.findRecycler(host.getChildFragmentManager().getPrimaryNavigationFragment().getView());
        // Lays the list out tall enough for its rows to be bound before they are searched.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 20000);
        // A med added from the query lisino must appear as Lisinopril; if no row shows it, row
        // returns null and the click throws.
        row(cards, "Lisinopril").performClick();
        MedFormFragmentTest.settle();

        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        assertEquals(R.id.medDetailFragment, nav.getCurrentDestination().getId());
        // The detail fragment must hold the same med, compared by iden.
        assertEquals(med.getIden(), ((MedDetailFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).med.getIden());
    }
}
