/*
 * Runnable that writes the flag captured at construction to the current user's vibration setting
 * through setVibration when run.
 */
package app.ui.listeners2;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.fragments.SettingsFragment;

public final class SetVibrationTask implements Runnable {

    public final boolean vibrationEnabled;

    public SetVibrationTask(boolean vibrationEnabled) {
        this.vibrationEnabled = vibrationEnabled;
    }

    @Override
    public final void run() {
        boolean vibrationEnabled = this.vibrationEnabled;
        int defaultRequest = SettingsFragment.DEFAULT_REQUEST;

        MangoORM.getUser().setVibration(vibrationEnabled);
    }
}
