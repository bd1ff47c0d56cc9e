/*
 * On each tick, picks work from the current clock minute, then counts the shared remaining-seconds
 * value down by one minute.
 */
package app.background

import com.lorvarex.MangoApp
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.Mango
import com.lorvarex.util.ScheduledTasks
import org.joda.time.DateTime

class ScheduledTasksTickRunnable(private val scheduledTasks: ScheduledTasks) : Runnable {

    override fun run() {
        val startTime = DateTime()

        val currentMinute = startTime.minuteOfHour().get()

        "Tasks Called $startTime"

        // The branches exclude each other: at 00:05 the points and data refresh run and the
        // reminder check is skipped, although 5 is a multiple of 5.
        when {
            startTime.hourOfDay().get() == 0 && currentMinute == 5 -> {
                MangoORM.transact(PointsRefreshTask.instance)
                Mango.dataRefresh()
            }
            currentMinute % 5 == 0 -> {
                MangoApp.instance.homeActivity?.takeIf { MangoApp.instance.becameActive }
                        ?.handleReminderIntent()
            }
        }

        val remainingSeconds = ScheduledTasks.remainingSeconds
        // Only values of 0 or more are decreased, so 90 becomes 30 and 0 becomes -60; -1 or lower
        // stays as it is.
        if (remainingSeconds > -1) {
            scheduledTasks.updateRemaining(remainingSeconds - 60)
        }
    }

}
