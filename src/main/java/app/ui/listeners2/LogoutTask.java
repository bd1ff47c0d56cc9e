/*
 * Logs the user out from settings. It submits PersistDataTask, dismisses the dialog, starts the
 * splash screen with the current user's iden as the logout extra, and then finishes the current
 * activity.
 */
package app.ui.listeners2;

import android.content.Intent;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.activities.SplashActivity;
import com.lorvarex.ui.fragments.SettingsFragment;
import com.lorvarex.util.Util;

import java.util.Objects;

public final class LogoutTask implements Runnable {

    public final SettingsFragment fragment;

    public LogoutTask(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(this.fragment);
        SettingsFragment fragment = this.fragment;

        Util.submitTask(PersistDataTask.instance);

        DialogManager.dismissAndShowNext();
        Intent intent = new Intent(fragment.getBaseActivity(), SplashActivity.class);

        intent.putExtra("logout", MangoORM.getUser().iden);

        fragment.getActivity().startActivity(intent);
        // Finishing removes the settings activity, so pressing back from the splash screen does
        // not return to it.
        fragment.getActivity().finish();
    }
}
