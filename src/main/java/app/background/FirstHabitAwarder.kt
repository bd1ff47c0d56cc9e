/*
 * Rewards a first habit by adding 10 extra to today's day, recalculating the user's level and then
 * awarding the FirstHabit badge.
 */
package app.background

import com.lorvarex.domain.User
import com.lorvarex.globals.enums.BadgeIcon

class FirstHabitAwarder(val user: User) : Runnable {
    override fun run() {
        user.todayDay().addExtra(10)
        user.calculateLevel(true)
        user.awardBadge(BadgeIcon.FirstHabit)
    }
}
