/*
 * show builds the create intent for BannerService, runs the job synchronously and returns the
 * banner view that NotificationHelper holds. It asserts that view is attached, and other tests in
 * the package reuse it. The test closes a banner twice, once by tapping its body and once through
 * its cancel button. Each time it checks that the helper's holder is cleared.
 */
package com.lorvarex.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorvarex.AppStart;
import com.lorvarex.MangoApp;
import com.lorvarex.ui.activities.SplashActivity;
import com.lorvarex.ui.views.BannerNotificationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** E3: the overlay banner's own actions: a tap opens the app and removes the banner; its cancel button slides it away. */
@RunWith(RobolectricTestRunner.class)
public class BannerServiceTest {
    static BannerNotificationView show() {
        Intent create = new Intent(MangoApp.instance, BannerService.class).setAction("action_banner_create")
                .putExtra("banner_message", "Time for Lisinopril").putExtra("banner_time", "8:00 AM");
        Robolectric.buildService(BannerService.class).create().get().onHandleWork(create);
        // Idling the main looper lets any work the job posted run before the helper's view is
        // read.
        ShadowLooper.idleMainLooper();
        // getBannerView yields a holder that get unwraps. Once the banner closes, the holder
        // itself is null, as the later asserts show.
        BannerNotificationView banner = NotificationHelper.INSTANCE.getBannerView().get();
        assertTrue(banner.isAttachedToWindow());
        return banner;
    }

    @Test
    public void tapOpensTheAppAndCancelClosesTheBanner() throws Exception {
        AppStart.fresh();
        // Clearing started activities first makes getNextStartedActivity return the one the tap
        // opens, not one left from the fresh start.
        Shadows.shadowOf(MangoApp.instance).clearNextStartedActivities();
        BannerNotificationView banner = show();
        banner.performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = Shadows.shadowOf(MangoApp.instance).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(NotificationHelper.INSTANCE.getBannerView());
        assertTrue(!banner.isAttachedToWindow());

        // A second banner is shown because the tap removed the first.
        banner = show();
        banner.findViewById(com.lorvarex.R.id.cancel_button_00fb).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(NotificationHelper.INSTANCE.getBannerView());
    }
}
