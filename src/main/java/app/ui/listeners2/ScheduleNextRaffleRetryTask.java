/*
 * Cancels all scheduled tasks, then sets the remaining countdown to the whole seconds until one
 * day and five seconds from now.
 */
package app.ui.listeners2;

import com.lorvarex.util.ScheduledTasks;

import org.joda.time.DateTime;

public final class ScheduleNextRaffleRetryTask implements Runnable {

    public static final ScheduleNextRaffleRetryTask instance = new ScheduleNextRaffleRetryTask();

    @Override
    public final void run() {
        ScheduledTasks.INSTANCE.cancelTasks();

        final DateTime nextRaffleTime = (((new DateTime()).plusDays(1)).plusSeconds(5));
        // The second clock read is slightly later, and the division truncates, so the result is
        // usually 86405 or 86404.
        final long remaining = ((nextRaffleTime.getMillis()) - ((new DateTime()).getMillis())) / 1_000L;

        ScheduledTasks.INSTANCE.updateRemaining(remaining);
    }
}
