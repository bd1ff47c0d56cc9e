/*
 * When run, writes the value of level.getLevel() into the user; both the user and the level are
 * fixed when the task is built.
 */
package app.init;

import com.lorvarex.domain.User;
import com.lorvarex.initialization.MigrationTask;
import com.lorvarex.struct.Level;

public final class LevelAssignTask implements Runnable {
    public final User user;
    public final Level level;

    public LevelAssignTask(final User user, final Level level) {
        this.user = user;
        this.level = level;
    }

    @Override
    public final void run() {
        boolean debugMode = MigrationTask.debugMode;
        user.setLevel(level.getLevel());
    }
}
