/*
 * Runnable that deletes the user's data from the settings screen: it dismisses the current dialog
 * and logs a success event before any data is removed.
 */
package app.ui.listeners2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.SettingsFragment;
import com.lorvarex.util.Util;

import java.util.Objects;

public final class DeleteUserDataTask implements Runnable {

    public final SettingsFragment fragment;

    public DeleteUserDataTask(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(this.fragment);
        SettingsFragment fragment = this.fragment;

        DialogManager.dismissAndShowNext();
        Event.log(Event.DeleteMyDataSuccess);

        // On KitKat and later the system ActivityManager clears all app data and ends the process
        // itself. Older releases take the manual path: wipe, finish the activity, then exit the
        // process with status 2.
        if (Util.isApiAtLeast(Build.VERSION_CODES.KITKAT)) {
            ((ActivityManager) fragment.getActivity().getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
        }
        else {
            Mango.wipeApp();
            fragment.getActivity().finish();
            System.exit(2);
        }
    }
}
