/*
 * Rebuilds stored statistics from the day summaries. It starts at the first month with data, or at
 * the current month when there is none, and walks month by month up to today. For each month it
 * updates or creates the stored month and collects a MonthSum. It then records each schedulable's
 * best monthly adherence and that month's identifier. Finally it hands the sums and the most
 * recent day's identifier to UserStatsUpdater and persists. Nothing runs when there is no user.
 */
package app.background

import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.MonthSum
import com.lorvarex.domain.interfaces.SchedulableDeprecated
import com.lorvarex.domain.interfaces.dehydrateAdherence
import com.lorvarex.extensions.isInCurrentMonth
import com.lorvarex.globals.Mango
import com.lorvarex.persistence.sql.DaySumDataSource
import com.lorvarex.persistence.sql.OccurrenceDataSource
import com.lorvarex.util.DeprecationUtil
import kotlin.jvm.internal.Ref
import org.joda.time.LocalDate

class StatsRecalculator(val userId: String) : Runnable {
    override fun run() {

        val user = MangoORM.getUser() ?: return

        try {
            val today = LocalDate()
            val dateRef = Ref.ObjectRef<LocalDate?>()
            dateRef.element = DaySumDataSource.firstDate() ?: LocalDate()
            // Snapped to the 1st so it matches the first dates that stored months are keyed by; a
            // first record on the 17th starts the walk at the 1st of that month.
            dateRef.element = dateRef.element?.withDayOfMonth(1)

            val monthsAll = MangoORM.getMonthsAll()
            val monthSums = arrayListOf<MonthSum>()

            // One pass per month while isAfter(today) is false. Each pass updates or creates
            // the stored month and collects one MonthSum.
            while (!dateRef.element!!.isAfter(today)) {

                val sums = DaySumDataSource.forMonth(dateRef.element!!)
                MangoORM.transact(MonthSumsTransaction(monthsAll, dateRef, sums, this.userId))

                val monthSum = MonthSum()
                monthSum.update(dateRef.element!!)
                monthSums.add(monthSum)

                dateRef.element = dateRef.element?.plusMonths(1)!!.withDayOfMonth(1)
            }

            // map each month's first date to its identifier
            val monthDBIDForDate : HashMap<LocalDate, String> = hashMapOf()
            // Read again after the loop so that months created by the transactions above are
            // included.
            for (month in MangoORM.getMonthsAll()) {
                monthDBIDForDate[month.first] = month.iden
            }

            for (s in user.getSchedulables()) {
                s as SchedulableDeprecated
                s.dehydrateAdherence()
                val adherenceSummary = OccurrenceDataSource.allTakesByMonth(s.iden)
                // loop until the current month
                var recordDate = (DaySumDataSource.firstDate() ?: LocalDate()).withDayOfMonth(1)
                var high = -1

                // The current month is excluded, so when data starts this month no schedulable
                // gets a best month recorded.
                while (!recordDate.isInCurrentMonth()) {
                    val percent = adherenceSummary[recordDate]?.percent ?: -1

                    // Because of >=, ties go to the later month: 80 then 80 picks the second. A
                    // month with no data gives -1, which still matches while high is -1, so
                    // bestPercent can be left at -1.
                    if (percent >= high) {
                        high = percent
                        s.bestPercent = high
                        if (monthDBIDForDate.containsKey(recordDate)) {
                            s.bestMonthID = monthDBIDForDate[recordDate]
                        }
                    }

                    recordDate = recordDate.plusMonths(1)
                } // end while

            }

            val mostRecentDate = DaySumDataSource.mostRecentDate()
            // Null when there are no day summaries, and that null becomes the user's lastDayID.
            val mostRecentIdentifier = if (mostRecentDate == null) null else MangoORM.getDayForDate(mostRecentDate).iden


            MangoORM.transact(UserStatsUpdater(user, monthSums, mostRecentIdentifier))

            DeprecationUtil.deprecationEnabled = false
            Mango.persistToCBL()
        } catch (e: Exception) {
        }
    }
}
