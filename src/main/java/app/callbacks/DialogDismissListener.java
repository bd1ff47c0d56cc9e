package app.callbacks;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeviceIdsRead;
import com.lorvarex.MangoApp;
import com.lorvarex.globals.Mango;

/**
 * Submitted at start-up once Adjust is set up. Reads the Google advertising id through Adjust and
 * keeps it as the app's pending id, which analytics events (adID) and the login and device
 * registration requests (device_id) send. Until an advertising id is read (and on devices without
 * Google Play services, where none is), the install's own device id stands in, since the login
 * request cannot be sent without a device id.
 */
public final class DialogDismissListener implements Runnable, OnDeviceIdsRead {
    private final MangoApp app;

    public DialogDismissListener(MangoApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        if (app.pendingId == null) {
            app.pendingId = Mango.getPrefs().getString("device_id", null);
        }
        Adjust.getGoogleAdId(app, this);
    }

    @Override
    public void onGoogleAdIdRead(String googleAdId) {
        if (googleAdId != null) {
            app.pendingId = googleAdId;
        }
    }
}
