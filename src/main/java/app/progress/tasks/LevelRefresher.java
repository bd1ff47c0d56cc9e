/*
 * Each run of this shared Runnable recomputes the points and level of the user returned by
 * MangoORM.getUser.
 */
package app.progress.tasks;

import com.lorvarex.domain.MangoORM;

public final class LevelRefresher implements Runnable {
    public static final LevelRefresher INSTANCE = new LevelRefresher();

    @Override
    final public void run() {
        MangoORM.getUser().calculatePointsAndLevel();
    }
}
