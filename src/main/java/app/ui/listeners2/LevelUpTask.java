/*
 * Shared task that raises the current user's level to 2 through increaseLevelTo.
 */
package app.ui.listeners2;

import com.lorvarex.domain.MangoORM;

public final class LevelUpTask implements Runnable {
    public static final LevelUpTask instance = new LevelUpTask();

    @Override
    public final void run() {
        MangoORM.getUser().increaseLevelTo(2);
    }
}
