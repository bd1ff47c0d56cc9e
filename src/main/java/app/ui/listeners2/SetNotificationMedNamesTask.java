/*
 * Runnable that passes the flag captured at construction to the current user's
 * setNotificationMedNames when run.
 */
package app.ui.listeners2;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.fragments.SettingsFragment;

public final class SetNotificationMedNamesTask implements Runnable {

    public final boolean enabled;

    public SetNotificationMedNamesTask(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        boolean enabled = this.enabled;
        int defaultRequest = SettingsFragment.DEFAULT_REQUEST;

        MangoORM.getUser().setNotificationMedNames(enabled);
    }
}
