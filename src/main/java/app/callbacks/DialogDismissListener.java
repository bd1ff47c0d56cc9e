package app.callbacks;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeviceIdsRead;
import com.lorvarex.MangoApp;

/**
 * Submitted at start-up once Adjust is set up. Reads the Google advertising id through Adjust and
 * keeps it as the app's pending id, which analytics events (adID) and the login and device
 * registration requests (device_id) send. Without Google Play services no id is read and the
 * pending id stays null.
 */
public final class DialogDismissListener implements Runnable, OnDeviceIdsRead {
    private final MangoApp app;

    public DialogDismissListener(MangoApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        Adjust.getGoogleAdId(app, this);
    }

    @Override
    public void onGoogleAdIdRead(String googleAdId) {
        if (googleAdId != null) {
            app.pendingId = googleAdId;
        }
    }
}
