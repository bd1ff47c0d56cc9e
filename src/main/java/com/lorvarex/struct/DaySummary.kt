/*
 * Tallies a Day's doses into take and miss counts for medications, check-ins and habits, plus a
 * per-schedulable TakeTuple breakdown keyed by schedulable id. The secondary constructor does all
 * the work in one pass over the doses. The primary constructor only sets the date, leaving counts
 * at zero and breakdown null. Habits are counted per habit type rather than per dose.
 */
package com.lorvarex.struct

import com.lorvarex.domain.CheckIn
import com.lorvarex.domain.Day
import com.lorvarex.domain.Habit
import com.lorvarex.domain.Med
import com.lorvarex.globals.enums.HabitType
import org.joda.time.LocalDate

data class DaySummary(val date: LocalDate) {

    var dayId = ""
    var points = 0
    var breakdown: HashMap<String, TakeTuple>? = null
    var medTakes = 0
    var medMisses = 0
    var habitTakes = 0
    var habitMisses = 0
    var totalTakes = 0
    var totalMisses = 0
    var checkInTakes = 0
    var checkInMisses = 0

    /**
     * Points are the day's points plus extra. Doses without a schedulable id are skipped, so they
     * appear in no count.
     */
    constructor(day: Day) : this(day.getDate()) {
        dayId = day.iden
        points = day.getPoints() + day.getExtra()

        // These locals shadow the habitTakes and habitMisses fields. The fields are only written
        // through this. at the end.
        val habitTakes = HashSet<HabitType>()
        val habitMisses = HashSet<HabitType>()
        val habitMissIds = HashMap<HabitType, String>()

        breakdown = HashMap()

        for (dose in day.getDoses()) {
            val id = dose.schedulableID ?: continue
            if (!breakdown!!.containsKey(id)) {
                breakdown!![id] = TakeTuple()
            }
            if (dose.schedulable is Med) {
                if (dose.taken.isAnyTake) {
                    breakdown!![id]?.addTake()
                    this.medTakes++
                }
                if (dose.taken.isMiss) {
                    breakdown!![id]?.addMiss()
                    this.medMisses++
                }
            }
            if (dose.schedulable is CheckIn) {
                // Check-ins count only active or as-needed takes, a narrower test than the
                // isAnyTake used for medications and habits.
                if (dose.taken.isActiveTakeOrAsNeeded) {
                    breakdown!![id]?.addTake()
                    this.checkInTakes++
                }
                if (dose.taken.isMiss) {
                    breakdown!![id]?.addMiss()
                    this.checkInMisses++
                }
            }
            val habit = dose.schedulable as? Habit ?: continue
            // a take of a habit type cancels an earlier miss of the same type
            if (dose.taken.isAnyTake) {
                habitTakes.add(habit.habitType)
                breakdown!![id]?.addTake()
                if (habitMisses.contains(habit.habitType)) {
                    habitMisses.remove(habit.habitType)
                    // Only the last miss id stored for the type loses its miss. For example, a
                    // miss via id m then a take via id t leaves breakdown[m] with no miss and
                    // habitTakes at 1.
                    habitMissIds.remove(habit.habitType)?.let { breakdown!![it]?.removeMiss() }
                }
            }
            if (dose.taken.isMiss) {
                // In the reverse order, a miss of a type already taken adds to neither the miss
                // set nor the breakdown.
                if (!habitTakes.contains(habit.habitType)) {
                    habitMisses.add(habit.habitType)
                    habitMissIds[habit.habitType] = id
                    breakdown!![id]?.addMiss()
                }
            }
        }

        this.habitTakes = habitTakes.size
        this.habitMisses = habitMisses.size
        totalTakes = medTakes + this.habitTakes + checkInTakes
        totalMisses = medMisses + habitMisses.size + checkInMisses
    }
}
