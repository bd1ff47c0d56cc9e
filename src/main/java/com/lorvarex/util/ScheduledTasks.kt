/*
 * Holds two scheduled-task handles and a countdown in seconds shared through this object;
 * updateRemaining starts a one-second repeating ScheduledTasksDelayRunnable once 180 seconds or
 * fewer remain, and cancelTasks stops both tasks.
 */
package com.lorvarex.util

import app.background.ScheduledTasksDelayRunnable

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import org.joda.time.DateTime

object ScheduledTasks {
    @JvmField
    var firstTask: ScheduledFuture<*>? = null
    @JvmField
    var secondTask: ScheduledFuture<*>? = null
    @JvmField
    var remainingSeconds: Long = -1

    fun updateRemaining(remaining: Long) {
        remainingSeconds = remaining
        if (remaining <= 180 && secondTask == null) {
            "Second Task Starting " + DateTime()
            secondTask = Util.scheduler.scheduleAtFixedRate(ScheduledTasksDelayRunnable(this), 1, 1, TimeUnit.SECONDS)
        } else if (remaining < 0) {
            // The handle stays set after cancel(false), so later calls do not start a new second
            // task.
            if (secondTask != null) { secondTask?.cancel(false) }
        }
    }

    fun cancelTasks() {
        if (firstTask != null) { firstTask?.cancel(false) }
        if (secondTask != null) { secondTask?.cancel(false) }
    }
}
