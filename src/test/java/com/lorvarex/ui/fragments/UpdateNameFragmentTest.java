package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.UserProfile;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.viewmodels.CouchUserProfileViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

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
        Screens.startApp();
        new CouchUserProfileViewModel().ensureProfileExists(); // as HomeActivity.onCreate does before Settings can open
        NavHelperActivity host = Screens.open(new SettingsFragment());
        host.findViewById(R.id.name_row).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) host.findViewById(R.id.edit_name)).setText("Pat");
        Shadows.shadowOf(host).clickMenuItem(R.id.action_save);
        Screens.await(() -> !MangoORM.slowReadAll(UserProfile.class).isEmpty() && "Pat".equals(MangoORM.slowReadAll(UserProfile.class).get(0).getName()));
        assertEquals("Pat", MangoORM.slowReadAll(UserProfile.class).get(0).getName());
    }
}
