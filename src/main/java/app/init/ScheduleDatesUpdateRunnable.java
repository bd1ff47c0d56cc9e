/*
 * Runnable that copies earliest and latest dates onto the user's schedulables, matching each
 * schedulable to the two maps by its iden.
 */
package app.init;

import com.lorvarex.domain.User;
import com.lorvarex.domain.interfaces.Schedulable;
import com.lorvarex.initialization.MigrationTask;

import java.util.Map;

import org.joda.time.LocalDate;

public final class ScheduleDatesUpdateRunnable implements Runnable {

    public final User user;

    public final Map earliestDates;

    public final Map latestDates;

    public ScheduleDatesUpdateRunnable(User user, Map earliestDates, Map latestDates) {
        this.user = user;
        this.earliestDates = earliestDates;
        this.latestDates = latestDates;
    }

    @Override
    public void run() {
        User user = this.user;
        Map earliestDates = this.earliestDates;
        Map latestDates = this.latestDates;
        boolean debugMode = MigrationTask.debugMode;
        // A schedulable whose iden is absent from a map keeps its current date. E.g. if earliest
        // has id1 and latest does not, id1 gets only a new earliest date.
        for (Schedulable sched : user.getSchedulables()) {
            if (earliestDates.containsKey(sched.getIden())) {
                // Map values must be LocalDate, or this cast throws; a key mapped to null sets the
                // date to null.
                sched.setEarliest((LocalDate) earliestDates.get(sched.getIden()));
            }
            if (latestDates.containsKey(sched.getIden())) {
                sched.setLatest((LocalDate) latestDates.get(sched.getIden()));
            }
        }
    }

}
