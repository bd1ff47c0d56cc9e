package app.callbacks;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.lorvarex.MangoApp;
import com.lorvarex.domain.MangoORM;

/**
 * Receives Adjust's install attribution. The Adjust device id is kept as the app's pending user id,
 * which Mango.initialize stores on the user; when a user already exists it is stored at once.
 */
public final class AdjustAttributionListener implements OnAttributionChangedListener {
    private final MangoApp app;

    public AdjustAttributionListener(MangoApp app) {
        this.app = app;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        if (attribution == null || attribution.adid == null) {
            return;
        }
        app.pendingUserId = attribution.adid;
        if (MangoORM.getUser() != null) {
            MangoORM.getUser().checkAdjustId(attribution.adid);
        }
    }
}
