/*
 * Creates a dose for the habit stamped with the current time, adds it to today's day and then
 * records it as an as-needed take with the sample.
 */
package app.progress.tasks

import com.lorvarex.domain.Dose
import com.lorvarex.domain.Habit
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Sample
import org.joda.time.DateTime

class HabitSampleTakeTask(private val habit: Habit, private val sample: Sample) : Runnable {
    override fun run() {
        Dose(habit, DateTime()).apply {
            MangoORM.getUser().todayDay().addDose(this)
            takeAsNeededTake(sample)
        }
    }
}
