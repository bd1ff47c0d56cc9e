/*
 * On each run, this shared Runnable asks the user from MangoORM.getUser to recalculate its points
 * and level.
 */
package app.progress.tasks;

import com.lorvarex.domain.MangoORM;

public final class PointsRefresher implements Runnable {
    public static final PointsRefresher INSTANCE = new PointsRefresher();

    @Override
    final public void run() {
        MangoORM.getUser().calculatePointsAndLevel();
    }
}
