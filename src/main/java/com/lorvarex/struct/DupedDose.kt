/*
 * Finds and deletes duplicate doses within a Day. A DupedDose's equality defines a duplicate: same
 * schedulable id, times within a day, and either equal adjusted times or a silent response on
 * either side. removeDupedDoses keeps one dose of each equal group, chosen by betterDose, and
 * removes the rest inside a MangoORM transaction. Wrapping a dose may write to the database,
 * because a missing event time is filled in.
 */
package com.lorvarex.struct

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.domain.Day
import com.lorvarex.domain.Dose
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Taken
import org.joda.time.DateTime
import org.joda.time.LocalDate

internal class DupedDose(val dose: Dose, dayDate:LocalDate) {
    private var adjustedTime: DateTime
    private var schedulableId : String

    /**
     * A missing event time is taken from the response, or otherwise set to 8:00 on dayDate.
     */
    init {
        if(dose.eventTime == null) {
            dose.response?.let { MangoORM.transact { dose.setTime(it) } }
        }
        if(dose.eventTime == null) {
            MangoORM.transact { dose.setTime(dayDate.toDateTimeAtStartOfDay().withHourOfDay(8)) }
        }
        // The offset in seconds is timeZone when positive, else responseZone. For example,
        // timeZone 0 and responseZone 3600 adds one hour.
        adjustedTime = dose.eventTime.plusSeconds(if(dose.timeZone > 0) dose.timeZone else dose.responseZone)
        schedulableId = dose.schedulableID
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (DupedDose::class.java != other?.javaClass) return false

        other as DupedDose
        if (this.schedulableId != other.schedulableId) return false
        // Times exactly 24 hours apart still count as within a day.
        if(this.adjustedTime.plusDays(1) < other.adjustedTime || this.adjustedTime.minusDays(1) > other.adjustedTime) {
            //not within a day of each other
            return false
        }
        // A silent response makes nearby doses of one schedulable duplicates whatever their exact
        // times.
        if(dose.taken == Taken.SilentNo || dose.taken == Taken.SilentYes || other.dose.taken == Taken.SilentYes || other.dose.taken == Taken.SilentNo) {
            return true
        }
        return this.adjustedTime.isEqual(other.adjustedTime)
    }

    override fun hashCode(): Int {
        var result = adjustedTime.hashCode()
        result = 31 * result + this.schedulableId.hashCode()
        return result
    }

    companion object {
        private const val TAG = "DupedDose"

        // assuming logic for being duped is checked, just need to know which dose is better to keep and which is better to lose.
        private fun betterDose(d1 : DupedDose, d2: DupedDose): Pair<DupedDose,DupedDose>{
            // When taken values differ, the first element (kept) follows this rank: active take,
            // take as needed, silent take, No, then SilentNo.
            if(d1.dose.taken != d2.dose.taken) {
                if (d1.dose.taken.isActiveTake) {
                    return Pair(d1, d2)
                }
                if (d2.dose.taken.isActiveTake) {
                    return Pair(d2, d1)
                }
                if (d1.dose.taken.isTakeAsNeeded) {
                    return Pair(d1, d2)
                }
                if (d2.dose.taken.isTakeAsNeeded) {
                    return Pair(d2, d1)
                }
                if (d1.dose.taken.isSilentTake) {
                    return Pair(d1, d2)
                }
                if (d2.dose.taken.isSilentTake) {
                    return Pair(d2, d1)
                }
                if (d1.dose.taken == Taken.No) {
                    return Pair(d1, d2)
                }
                if (d2.dose.taken == Taken.No) {
                    return Pair(d2, d1)
                }
                if (d1.dose.taken == Taken.SilentNo) {
                    return Pair(d1, d2)
                }
                if (d2.dose.taken == Taken.SilentNo) {
                    return Pair(d2, d1)
                }
            }
            // Otherwise the earlier response wins. If d1's response is null or not earlier, d2 is
            // kept.
            return if(d1.dose.response?.isBefore(d2.dose.response) == true) {
                Pair(d1,d2)
            } else {
                Pair(d2, d1)
            }
        }

        @JvmStatic
        fun removeDupedDoses(day: Day) : Boolean {
            try {
                if (day.getDoses().size <= 1 || day.getDate() == null) {
                    return false
                }
                val dupedDoses = mutableListOf<DupedDose>()
                val toDelete = mutableListOf<Dose>()
                // Doses without a schedulable id or taken value are never wrapped, so they are
                // never deleted.
                val ds = day.getDoses().filter { it.schedulableID != null && it.taken != null }.map { DupedDose(it, day.getDate()) }

                for (dose in ds) {
                    if (!dupedDoses.contains(dose)) {
                        dupedDoses.add(dose)
                    } else {
                        // The equal entry is replaced by whichever dose betterDose keeps, moved to
                        // the end of the list, and the loser is queued for deletion.
                        val cur = dupedDoses.removeAt(dupedDoses.indexOf(dose))
                        val wellChosen = betterDose(dose, cur)
                        dupedDoses.add(wellChosen.first)
                        toDelete.add(wellChosen.second.dose)
                    }
                }

                if(toDelete.isNotEmpty()) {
                    MangoORM.transact { day.removeDoses(toDelete) }
                }
                // True only when at least one dose was removed. Exceptions are reported to
                // Crashlytics and yield false.
                return toDelete.isNotEmpty()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return false
        }
    }
}
