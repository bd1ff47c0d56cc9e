/*
 * Turns the notification banner off in two places: it unchecks the settings fragment's banner
 * switch, then records false in Session.
 */
package app.ui.listeners2;

import com.lorvarex.struct.Session;
import com.lorvarex.ui.fragments.SettingsFragment;

public final class DisableNotificationBannerTask implements Runnable {

    public final SettingsFragment fragment;

    public DisableNotificationBannerTask(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.bannerSwitch.setChecked(false);
        Session.setHasEnabledNotificationBanner(false);
    }
}
