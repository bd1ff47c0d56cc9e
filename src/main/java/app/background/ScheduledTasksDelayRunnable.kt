/*
 * When run, lowers the shared static remaining-seconds count on ScheduledTasks by one second.
 */
package app.background

import com.lorvarex.util.ScheduledTasks

class ScheduledTasksDelayRunnable(private val scheduledTasks: ScheduledTasks) : Runnable{
    override fun run() {
        scheduledTasks.updateRemaining(ScheduledTasks.remainingSeconds - 1)
    }
}
