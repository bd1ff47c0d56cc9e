/*
 * Maps a LocalDate to the day numbers of its month; any date in a 30-day month gives 1 through 30.
 */
package app.livedata.bindings

import androidx.arch.core.util.Function
import org.joda.time.LocalDate

object DaysInMonthFunction : Function<Any, List<Int>> {

    override fun apply(input: Any): List<Int> {
        val date = input as LocalDate
        val daysInMonth = date.dayOfMonth().withMaximumValue().getDayOfMonth()
        return (1..daysInMonth).toList()
    }
}
