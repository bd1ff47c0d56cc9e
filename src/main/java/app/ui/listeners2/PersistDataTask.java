/*
 * Shared Runnable that calls Mango.persistToCBL when run; LogoutTask submits it before leaving the
 * settings screen.
 */
package app.ui.listeners2;

import com.lorvarex.globals.Mango;
import com.lorvarex.ui.fragments.SettingsFragment;

public final class PersistDataTask implements Runnable {

    public static final PersistDataTask instance = new PersistDataTask();

    @Override
    public final void run() {
        int defaultRequest = SettingsFragment.DEFAULT_REQUEST;

        Mango.persistToCBL();
    }
}
