package app.callbacks;

import android.text.TextUtils;

import com.apptimize.Apptimize;
import com.lorvarex.MangoApp;
import com.lorvarex.domain.MangoORM;

/**
 * Runs off the main thread after Apptimize's setup. Reads the Apptimize user id again, since it may
 * not be known yet right after setup, keeps it on the app and adds it to the user's Apptimize ids
 * when a user exists (Mango.initialize stores it for a user created later).
 */
public final class ApptimizeIdSyncRunnable implements Runnable {
    private final MangoApp app;

    public ApptimizeIdSyncRunnable(MangoApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        String id = Apptimize.getUserId();
        if (!TextUtils.isEmpty(id)) {
            app.apptimizeId = id;
        }
        if (MangoORM.getUser() != null) {
            MangoORM.getUser().setApptimizeId(app.apptimizeId);
        }
    }
}
