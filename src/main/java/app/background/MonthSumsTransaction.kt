/*
 * Finds the month whose first date equals the reference's current value, creating it when none
 * matches, and updates it with the day summaries for the user; the reference is read only when run
 * executes.
 */
package app.background

import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Month
import com.lorvarex.struct.DaySummary
import kotlin.jvm.internal.Ref
import org.joda.time.LocalDate

class MonthSumsTransaction(val months: List<Month>, val dateRef: Ref.ObjectRef<LocalDate?>, val sums: List<DaySummary>, val userId: String) : Runnable {
    override fun run() {

        val month = this.months.firstOrNull() { it.first == this.dateRef.element}  ?: MangoORM.monthCreate(this.dateRef.element!!)
        month.update(sums, userId)
    }
}
