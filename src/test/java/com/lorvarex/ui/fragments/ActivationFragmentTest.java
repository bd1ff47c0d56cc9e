/*
 * Opens Settings and taps the first activation code row, which pushes the code screen in a
 * NavHelperActivity. An empty field must produce only a toast. COPAY2024 must then be stored among
 * the user's codes and bring up the activation dialog, whose button starts NuxActivity and
 * finishes the host.
 */
package com.lorvarex.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.ui.activities.NuxActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** B11: an activation code added later from Settings joins its program; a copay program restarts onboarding. */
@RunWith(RobolectricTestRunner.class)
public class ActivationFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test
    public void copayCodeFromSettingsRestartsOnboarding() throws Exception {
        HomeActivity home = Screens.settings();
        RecyclerView codes = home.findViewById(R.id.activation_code_list);
        // The list is measured at an exact width of 480 and at most 800 high, then laid out to its
        // measured height. This gives position 0 a view holder to click.
        codes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        codes.layout(0, 0, 480, codes.getMeasuredHeight());
        codes.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Screens.pushed gives the NavHelperActivity that the row tap started, which holds the
        // code input and button.
        NavHelperActivity host = Screens.pushed(home);
        EditText code = host.findViewById(R.id.activationCodeInput);

        host.findViewById(R.id.activateButton).performClick(); // no code: a toast, no request
        ShadowLooper.idleMainLooper(); // the button takes taps again
        assertEquals(host.getString(R.string.settingsNoTokenEntered), ShadowToast.getTextOfLatestToast());
        code.setText("COPAY2024");
        host.findViewById(R.id.activateButton).performClick();
        // The dialog is added only after activation has gone through, so the test polls for its
        // tag before casting the fragment.
        Screens.await(() -> host.getSupportFragmentManager().findFragmentByTag("ActivationDialogFragment") != null);
        ActivationDialogFragment dialog = (ActivationDialogFragment) host.getSupportFragmentManager().findFragmentByTag("ActivationDialogFragment");
        assertTrue(MangoORM.getUser().getActivationCodes().contains("COPAY2024"));

        // For a copay code, the dialog's button sends the user back to onboarding. The host starts
        // NuxActivity and is finishing afterwards.
        dialog.button.performClick();
        assertEquals(NuxActivity.class.getName(), Screens.next(host).getComponent().getClassName());
        assertTrue(host.isFinishing());
    }
}
