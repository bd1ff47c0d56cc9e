/*
 * Opens the system settings screen for drawing over other apps, then marks the notification banner
 * as enabled in Session.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.provider.Settings;

import com.lorvarex.struct.Session;
import com.lorvarex.ui.fragments.SettingsFragment;

import java.util.Objects;

public final class RequestOverlayPermissionTask implements Runnable {

    public final SettingsFragment fragment;

    public RequestOverlayPermissionTask(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(this.fragment);
        SettingsFragment fragment = this.fragment;

        // The result comes back to this fragment tagged with request code 4.
        fragment.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), 4);
        // The flag is set right away, before the user has answered on the permission screen.
        Session.setHasEnabledNotificationBanner(true);
    }
}
