/*
 * Builds the data for a progress screen: a list of schedule cards for one date, a summary of
 * overdue doses, and a combined progress count. loadSchedule loads that date's day record and
 * groups the user's active meds and habits by reminder time. It turns meds whose dose is not yet
 * marked, and habits not yet done, into ScheduleDetail cards, then adds as-needed meds and habits.
 * It publishes the list and sets summaryText from the day's doses with taken == Taken.No.
 * updateProgress runs on its own and fills progress, which progressText formats; setting LiveData
 * through value must happen on the main thread.
 */
package com.lorvarex.features.progress.viewmodels

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.lorvarex.R
import com.lorvarex.domain.Habit
import com.lorvarex.domain.Med
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.interfaces.getDoseForTime
import com.lorvarex.domain.interfaces.progressForToday
import com.lorvarex.domain.interfaces.occurrencesOn
import com.lorvarex.domain.interfaces.progressForDate
import com.lorvarex.domain.interfaces.sumProgress
import com.lorvarex.features.progress.models.CheckMed
import com.lorvarex.features.progress.models.ScheduleDetail
import com.lorvarex.features.progress.models.ScheduleType
import com.lorvarex.features.progress.ui.adapters.ProgressHistoryAdapter
import com.lorvarex.globals.enums.Taken
import com.lorvarex.struct.SchedulableProgress
import com.lorvarex.util.KUtil
import com.lorvarex.util.ScheduleUtil
import com.lorvarex.util.StringUtil

import org.joda.time.LocalDate

class ProgressActivityViewModel : ViewModel() {
    enum class TakeButton { MED, HABIT }

    var historyAdapter = ProgressHistoryAdapter()
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val scheduleDetails = MutableLiveData<List<ScheduleDetail>>(emptyList())

    /**
     * Computed once when the view model is created, so it does not move forward if the screen
     * stays open past midnight.
     */
    var tomorrow: LocalDate = LocalDate().plusDays(1)

    /**
     * First day of the oldest month the history list has loaded; the history screen steps it back
     * one month on its first load.
     */
    var lastLoadedMonthFirst: LocalDate = LocalDate().withDayOfMonth(1)

    val progress = MutableLiveData<SchedulableProgress>()
    val summaryText = ObservableField("")
    /**
     * Runs again each time progress changes; a null progress gives null text. For example,
     * currentProgress 3 and maxProgress 5 fill the format string with 3 and 5.
     */
    val progressText = Transformations.map(progress) {
        it?.let { StringUtil.getStringWithArgs(R.string.progress_x_of_x, it.currentProgress, it.maxProgress) }
    }

    /**
     * Builds every card before setting the LiveData once, so observers get one list per call
     * rather than partial lists.
     */
    fun loadSchedule(date: LocalDate) {
        val day = MangoORM.getDayForDate(date)
        // Runs on the day record before the schedule or its doses are read in this method.
        day.backfillDoses()

        val scheduleDetails = mutableListOf<ScheduleDetail>()
        val schedules = ScheduleUtil.groupByReminderTime(date, MangoORM.getUser().activeSchedulables)

        // Keys are sorted so cards appear in time order; marking only the first card as expanded
        // depends on this order.
        KUtil.sortedCopy(schedules.keys).forEach { time ->
            val schedulables = schedules[time]

            // Pairs each med with its dose at this time and drops meds whose dose was marked; a
            // missing dose also counts as marked (null becomes true). For example, three meds at
            // 8:00 with one marked and one without a dose leave a card with one med.
            val scheduleDetailMeds: ScheduleDetail? = schedulables?.filterIsInstance<Med>()?.takeIf { it.isNotEmpty() }?.let { meds ->
                ScheduleDetail(
                    description = StringUtil.getString(R.string.progress_take_medicines),
                    time = time,
                    meds = meds
                        .map { med -> med to med.getDoseForTime(time) }
                        .filterNot { it.second?.wasMarked() ?: true }
                        .mapTo(ArrayList()) { CheckMed(it.first, dose = it.second) },
                    scheduleType = ScheduleType.MEDS
                ).apply {
                    // checkedMeds goes up by one for each med that starts out checked, on top of
                    // its starting value.
                    this.meds?.forEach {
                        if (it.isChecked.get() == true) {
                            checkedMeds.set(checkedMeds.get()+1)
                        }
                    }
                }
            }

            // The med card is added only when at least one unmarked med is left at this time.
            scheduleDetailMeds?.takeIf { it.meds?.isNotEmpty() ?: false }?.let(scheduleDetails::add)

            schedules[time]?.filterIsInstance<Habit>()?.mapNotNull { habit ->
                val dose = habit.getDoseForTime(time)

                // && binds tighter than ||. A target habit is hidden when today's progress is
                // complete, or when this dose is marked and this time is not the habit's last
                // occurrence on the date. For example, with occurrences at 9:00, 13:00 and 18:00
                // and the 9:00 dose marked, the 9:00 card is hidden. A non-target habit is hidden
                // once its dose is marked.
                val isCompleted =
                    // exclude target habits that are complete, or marked at a time other than their last occurrence
                    habit.isTargetType && (
                            habit.progressForToday.isComplete || (
                                    dose?.wasMarked() == true &&
                                            !time.isEqual(habit.occurrencesOn(date).last())
                                    )
                            ) ||
                    // exclude any other habit on a marked dose
                    !habit.isTargetType && dose?.wasMarked() == true

                if (isCompleted) null
                else ScheduleDetail(
                    description = habit.displayName,
                    time = time,
                    habit = habit,
                    scheduleType = ScheduleType.HABIT,
                    dose = dose
                )
            }?.toMutableList()?.let(scheduleDetails::addAll)
        }

        // put the first element with a schedule expanded
        scheduleDetails.firstOrNull()?.isExpand?.set(true)

        // group as needed meds together
        MangoORM.getUser().activeMeds.let { meds ->
            var scheduleDetail: ScheduleDetail? = null
            // Every as-needed med goes into one shared card with no time. The first one creates
            // the card and the rest are added to it.
            meds
                .filter { it.isTakeAsNeeded }
                .forEach { needMed ->
                    val checkedMed = CheckMed(needMed)
                    if (scheduleDetail != null) {
                        scheduleDetail?.meds?.add(checkedMed)
                    } else {
                        scheduleDetail =
                            ScheduleDetail(
                                description = StringUtil.getString(R.string.progress_take_as_needed_meds),
                                meds = arrayListOf(checkedMed),
                                scheduleType = ScheduleType.MEDS
                            )
                    }

                    // Counts checked as-needed meds the same way as the timed med cards.
                    if (checkedMed.isChecked.get() == true) {
                        scheduleDetail?.checkedMeds?.set(scheduleDetail?.checkedMeds!!.get() + 1)
                    }
                }

            // Added after all timed cards, and only when at least one as-needed med exists.
            if (scheduleDetail != null) scheduleDetails.add(scheduleDetail!!)
        }

        // add the as needed habits that have not reached their target today
        scheduleDetails.addAll(
            MangoORM.getUser().activeHabits
                .filter { it.isTakeAsNeeded }
                .mapNotNull { needHabit ->
                    val today = LocalDate()
                    // Progress is read for the current date, whatever date was passed to
                    // loadSchedule.
                    val progress = needHabit.progressForDate(today)
                    val completed = progress?.actual

                    // Shown when the habit is not target-based, has no progress record or value,
                    // or its actual value is below targetValue. For example, target 8 with actual
                    // 5 is shown, and actual 8 is hidden.
                    if (!needHabit.isTargetType || (progress == null || completed == null || completed.toDouble() < needHabit.targetValue))
                        ScheduleDetail(
                            description = needHabit.displayName,
                            habit = needHabit,
                            scheduleType = ScheduleType.HABIT
                        )
                    else null
                }
        )

        this.scheduleDetails.value = scheduleDetails

        day.getUntakenDoses()

        var overdueMedsCount = 0
        var overdueHabitsCount = 0
        // Only doses with Taken.No are counted. A schedulable that is neither Med nor Habit adds
        // to neither count.
        day.getDoses().forEach { dose ->
            if (dose.taken == Taken.No) {
                when (dose.getSchedulable()) {
                    is Med -> {
                        overdueMedsCount = overdueMedsCount.inc()
                    }
                    is Habit -> {
                        overdueHabitsCount = overdueHabitsCount.inc()
                    }
                }
            }
        }

        // Picks one of four messages, depending on which of the two counts is above zero. For
        // example, 2 overdue meds and 0 habits choose the second branch.
        val summaryMessage = if (overdueHabitsCount > 0 && overdueMedsCount > 0) {
            StringUtil.getString(R.string.progress_status_summary_msg) +
                    " "+ StringUtil.getStringWithArgs(R.string.medication_count_summary_msg, overdueMedsCount, StringUtil.getQuantityString(R.plurals.medication, overdueMedsCount)) +
                    " " + StringUtil.getStringWithArgs(R.string.habits_count_summary_msg, overdueHabitsCount, StringUtil.getQuantityString(R.plurals.habit, overdueHabitsCount)) +
                    ". " + StringUtil.getString(R.string.progress_status_pending_msg)
        } else if (overdueHabitsCount == 0 && overdueMedsCount > 0) {
            StringUtil.getString(R.string.progress_status_summary_msg) +
                    " "+ StringUtil.getStringWithArgs(R.string.medication_count_summary_msg, overdueMedsCount, StringUtil.getQuantityString(R.plurals.medication, overdueMedsCount)) +
                    ". " + StringUtil.getString(R.string.progress_status_pending_msg)
        } else if (overdueHabitsCount > 0 && overdueMedsCount == 0) {
            // This branch fills the medication count format with the habit count and the habit
            // plural.
            StringUtil.getString(R.string.progress_status_summary_msg) +
                    " "+ StringUtil.getStringWithArgs(R.string.medication_count_summary_msg, overdueHabitsCount, StringUtil.getQuantityString(R.plurals.habit, overdueHabitsCount)) +
                    ". " + StringUtil.getString(R.string.progress_status_pending_msg)
        } else {
            // Used when nothing is overdue.
            StringUtil.getString(R.string.progress_screen_summary_msg)
        }

        // summaryText is an ObservableField, not LiveData, so data binding sees this value
        // directly.
        summaryText.set(summaryMessage)
    }

    /**
     * loadSchedule does not call this, so callers must call it themselves to refresh progress. It
     * adds med and habit totals together: meds at 2 of 4 and habits at 1 of 3 give 3 of 7.
     */
    fun updateProgress() {
        val medProgress = MangoORM.getUser().activeMeds.sumProgress()
        val habitProgress = MangoORM.getUser().activeHabits.sumProgress()
        val max = medProgress.maxProgress + habitProgress.maxProgress
        val done = medProgress.currentProgress + habitProgress.currentProgress
        progress.value = SchedulableProgress(max, done)
    }
}
