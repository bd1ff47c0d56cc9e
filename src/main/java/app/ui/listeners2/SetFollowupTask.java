/*
 * Runnable that passes its construction-time flag unchanged to the current user's setFollowup when
 * run.
 */
package app.ui.listeners2;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.fragments.SettingsFragment;

public final class SetFollowupTask implements Runnable {

    public final boolean followupEnabled;

    public SetFollowupTask(boolean followupEnabled) {
        this.followupEnabled = followupEnabled;
    }

    @Override
    public final void run() {
        boolean followupEnabled = this.followupEnabled;
        int defaultRequest = SettingsFragment.DEFAULT_REQUEST;
        MangoORM.getUser().setFollowup(followupEnabled);
    }
}
