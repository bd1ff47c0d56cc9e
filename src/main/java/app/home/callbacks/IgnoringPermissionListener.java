/*
 * This shared PermissionListener receives a permission result and takes no action on it, whether
 * granted is true or false.
 */
package app.home.callbacks;

import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.util.PermissionListener;

public final class IgnoringPermissionListener implements PermissionListener {
    public static final IgnoringPermissionListener INSTANCE = new IgnoringPermissionListener();

    @Override
    final public void onPermissionResult(boolean granted) {
        int defaultIndex = HomeActivity.DEFAULT_INDEX;
    }
}
