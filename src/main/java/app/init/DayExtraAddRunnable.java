/*
 * Runnable that adds a fixed amount to a Day's extra count, reading the current value only when it
 * runs.
 */
package app.init;

import com.lorvarex.domain.Day;
import com.lorvarex.initialization.MigrationTask;

public final class DayExtraAddRunnable implements Runnable {

    public final Day day;

    public final int amount;

    public DayExtraAddRunnable(Day day, int amount) {
        this.day = day;
        this.amount = amount;
    }

    @Override
    public void run() {
        Day day = this.day;
        int amount = this.amount;
        boolean debugMode = MigrationTask.debugMode;
        // Read-modify-write, e.g. extra 3 with amount 2 becomes 5; a negative amount lowers the
        // count.
        day.setExtra(day.getExtra() + amount);
    }

}
