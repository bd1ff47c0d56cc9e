/*
 * Stateless shared Runnable that recalculates the current user's points and level through MangoORM
 * each time it runs.
 */
package app.listeners.habits;

import com.lorvarex.domain.MangoORM;

public final class PointsRecalculateRunnable implements Runnable {
    public static final PointsRecalculateRunnable instance = new PointsRecalculateRunnable();

    @Override
    public final void run() {
        MangoORM.getUser().calculatePointsAndLevel();
    }
}
