/*
 * Copies freshly computed statistics onto the user and saves them with edit(). These are the month
 * sums, both streaks from DaySumDataSource, the current month's first date and the last day
 * identifier. StatsRecalculator runs it through MangoORM.transact.
 */
package app.background

import com.lorvarex.domain.MonthSum
import com.lorvarex.domain.User
import com.lorvarex.persistence.sql.DaySumDataSource
import org.joda.time.LocalDate

class UserStatsUpdater(val user: User, val monthSums: ArrayList<MonthSum>, val lastDayId: String?) : Runnable {
    override fun run() {
        this.user.monthSums = monthSums
        this.user.medStreak = DaySumDataSource.medStreak()
        this.user.checkInStreak = DaySumDataSource.checkInStreak()
        this.user.currentFirst = LocalDate().withDayOfMonth(1)
        this.user.lastDayID = this.lastDayId
        this.user.edit()
    }
}
