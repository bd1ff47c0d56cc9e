/*
 * This shared PermissionListener accepts each permission result, granted or denied, and responds
 * to neither outcome with any further action.
 */
package app.home.callbacks;

import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.util.PermissionListener;

public final class QuietPermissionListener implements PermissionListener {
    public static final QuietPermissionListener INSTANCE = new QuietPermissionListener();

    @Override
    final public void onPermissionResult(boolean granted) {
        int defaultIndex = HomeActivity.DEFAULT_INDEX;
    }
}
