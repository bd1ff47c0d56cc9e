/*
 * Stateless Runnable, shared through one static instance, that has the current user recompute
 * points and level.
 */
package app.background;

import com.lorvarex.domain.MangoORM;

public final class PointsRefreshTask implements Runnable {
    public static final PointsRefreshTask instance = new PointsRefreshTask();

    @Override public final void run() { MangoORM.getUser().calculatePointsAndLevel(); }
}
