package com.lorvarex.modals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.HomeActivityTest;
import com.lorvarex.ui.fragments.meds.MedFormFragmentTest;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** C7: Home's overlays: the hub welcome modal an activation asks for, and fancy toasts shown one at a time in order, each leaving after its time. */
@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    @Test
    public void homeShowsHubModalThenQueuedToastsInTurn() throws Exception {
        HomeActivityTest.startHome();
        Intent intent = new Intent().putExtra("show_hub_modal", true).putExtra("hub_activation_code", "HUB2024");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(DialogManager.INSTANCE.getCurrentDialog().isShowing());
        assertEquals(0, home.getCoordinatorLayout().getChildCount());

        FancyToast first = new FancyToast("first");
        first.setDuration(300);
        first.enqueue();
        new FancyToast("second").enqueue();
        assertEquals(0, home.getCoordinatorLayout().getChildCount()); // held back while the modal is up
        DialogManager.INSTANCE.getCurrentDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(1, home.getCoordinatorLayout().getChildCount());
        DismissibleToastView shown = (DismissibleToastView) home.getCoordinatorLayout().getChildAt(0);
        assertEquals("first", shown.fancyToast.getText().toString());
        MedFormFragmentTest.settle(); // the toast's 300 ms pass: it slides away and the next one shows
        shown = (DismissibleToastView) home.getCoordinatorLayout().getChildAt(0);
        assertEquals("second", shown.fancyToast.getText().toString());
    }
}
