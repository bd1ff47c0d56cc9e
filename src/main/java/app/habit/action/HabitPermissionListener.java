package app.habit.action;

import com.lorvarex.util.PermissionListener;

/**
 * A shared stateless instance. The result is ignored whether the permission was granted or denied.
 */
public final class HabitPermissionListener implements PermissionListener {
    public static final HabitPermissionListener INSTANCE = new HabitPermissionListener();

    @Override
    public final void onPermissionResult(boolean granted) {
        // Nothing to do once the permission request finishes.
    }
}
