/*
 * Opens the name row from Settings and types a name into the pushed screen. It then taps Save in
 * the toolbar and polls the stored UserProfile rows until the first holds the new name. The server
 * is started once for the class.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.UserProfile;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** B10: the profile name changed from Settings is saved on the user's profile. */
@RunWith(RobolectricTestRunner.class)
public class UpdateNameFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test
    public void changeNameFromSettings() throws Exception {
        HomeActivity home = Screens.settings();
        home.findViewById(R.id.name_row).performClick();
        NavHelperActivity host = Screens.pushed(home);
        ((EditText) host.findViewById(R.id.edit_name)).setText("Pat");
        host.findViewById(R.id.toolbar).findViewById(R.id.action_save).performClick(); // Save in the bar, not the overflow
        // An empty table is checked first, since get(0) would throw while no profile row is stored
        // yet. The wait gives up after 200 rounds of 100 ms.
        Screens.await(() -> !MangoORM.slowReadAll(UserProfile.class).isEmpty() && "Pat".equals(MangoORM.slowReadAll(UserProfile.class).get(0).getName()));
        // The read is repeated so that a wait that ran out fails here with the stored name.
        assertEquals("Pat", MangoORM.slowReadAll(UserProfile.class).get(0).getName());
    }
}
