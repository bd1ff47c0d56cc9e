/*
 * Each run of this shared Runnable calls Session.setHasEnabledNotificationBanner with false. That
 * turns the notification-banner flag off whatever its previous value was.
 */
package app.home.callbacks;

import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.struct.Session;

public final class NotificationBannerDismisser implements Runnable {
    public static final NotificationBannerDismisser INSTANCE = new NotificationBannerDismisser();

    @Override
    final public void run() {
        int defaultIndex = HomeActivity.DEFAULT_INDEX;
        Session.setHasEnabledNotificationBanner(false);
    }
}
