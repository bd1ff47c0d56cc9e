/*
 * Handles a tap on the activation-code entry in settings. When the current session role's
 * restrictions include adding an activation code, it shows the access error; otherwise it pushes a
 * new activation screen onto the host activity of the settings fragment.
 */
package app.ui.listeners2;

import com.lorvarex.globals.enums.Feature;
import com.lorvarex.globals.enums.Role;
import com.lorvarex.struct.Session;
import com.lorvarex.ui.adapters.ActivationCodeClickListener;
import com.lorvarex.ui.fragments.ActivationFragment;
import com.lorvarex.ui.fragments.SettingsFragment;

public final class ActivationCodeClickHandler implements ActivationCodeClickListener {
    public final SettingsFragment settingsFragment;

    public ActivationCodeClickHandler(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onActivationCodeClick() {
        // Restricted roles stop here, before any fragment is built or pushed.
        if (Session.getRole().roleRestrictions().contains(Feature.SettingsAddActivationCode)) {
            Role.showErrorAccessMessage();
            return;
        }
        ActivationFragment fragment;
        fragment = new ActivationFragment();
        this.settingsFragment.getBaseActivity().pushFragment(fragment);
    }
}
