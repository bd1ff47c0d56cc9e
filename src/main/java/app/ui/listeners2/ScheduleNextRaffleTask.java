/*
 * Cancels scheduled tasks and resets the countdown so that the next run falls one calendar day
 * plus five seconds after now.
 */
package app.ui.listeners2;

import com.lorvarex.util.ScheduledTasks;

import org.joda.time.DateTime;

public final class ScheduleNextRaffleTask implements Runnable {

    public static final ScheduleNextRaffleTask instance = new ScheduleNextRaffleTask();

    @Override
    public final void run() {
        ScheduledTasks.INSTANCE.cancelTasks();

        final DateTime nextRaffleTime = (((new DateTime()).plusDays(1)).plusSeconds(5));
        // plusDays keeps the local time of day; across a daylight-saving change, the result
        // therefore differs from 86405 by an hour's worth of seconds.
        final long remaining = ((nextRaffleTime.getMillis()) - ((new DateTime()).getMillis())) / 1_000L; //convert ms->s

        ScheduledTasks.INSTANCE.updateRemaining(remaining);
    }
}
