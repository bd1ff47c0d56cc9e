/*
 * Runnable that sets the current user's caregiver state from a flag fixed at construction.
 */
package app.ui.listeners2;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.CaregiverState;
import com.lorvarex.ui.fragments.SettingsFragment;

public final class SetCaregiverStateTask implements Runnable {

    public final boolean caregiverDisabled;

    public SetCaregiverStateTask(boolean caregiverDisabled) {
        this.caregiverDisabled = caregiverDisabled;
    }

    @Override
    public final void run() {
        boolean caregiverDisabled = this.caregiverDisabled;
        int defaultRequest = SettingsFragment.DEFAULT_REQUEST;

        // The flag means disabled, so true maps to CaregiverState.Disabled; for example, new
        // SetCaregiverStateTask(false) sets Enabled.
        if (caregiverDisabled) {
            MangoORM.getUser().setCaregiverState(CaregiverState.Disabled);
        }
        else {
            MangoORM.getUser().setCaregiverState(CaregiverState.Enabled);
        }
    }
}
