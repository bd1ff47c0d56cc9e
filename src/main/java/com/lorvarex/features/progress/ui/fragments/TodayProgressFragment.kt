/*
 * Shows today's schedule and records what the user takes from it. The shared
 * ProgressActivityViewModel loads the schedule for the current date and publishes it through
 * scheduleDetails, which updateSchedule copies into the adapter; non-blank title and subtitle
 * values become toasts. Taps arrive in onItemClick, which writes taken meds or a recorded sample
 * through MangoORM transactions, shows a success toast when a message was built, then clears the
 * list and asks for today again, so the refreshed list returns through the same observer.
 */
package com.lorvarex.features.progress.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import app.progress.tasks.CheckMedTakeTask
import app.progress.tasks.DoseSampleTakeTask
import app.progress.tasks.HabitSampleTakeTask
import app.progress.tasks.LevelRefresher
import app.progress.tasks.PointsRefresher
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Sample
import com.lorvarex.domain.interfaces.hasSchedule
import com.lorvarex.features.progress.models.ScheduleDetail
import com.lorvarex.features.progress.ui.adapters.TodayScheduleAdapter
import com.lorvarex.features.progress.viewmodels.ProgressActivityViewModel
import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.FancyToast
import com.lorvarex.ui.adapters.BaseAdapter
import com.lorvarex.ui.fragments.BaseMangoFragment
import com.lorvarex.util.StringUtil
import org.joda.time.LocalDate

class TodayProgressFragment : BaseMangoFragment(), BaseAdapter.OnItemCallbackListener<ScheduleDetail> {
    /**
     * Built with this fragment as its listener, so row taps come back to onItemClick and
     * onDismissClick.
     */
    var scheduleAdapter: TodayScheduleAdapter = TodayScheduleAdapter(this)

    override fun getTitle(): String = getString(R.string.progress_today_title)

    override fun isToolbarShown(): Boolean = false

    override fun isBackButtonShown(): Boolean = false

    override fun isElevated(): Boolean = false

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.fragment_today_progress

    override fun getViewModel(): ProgressActivityViewModel = obtainViewModel(ProgressActivityViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reloads today's schedule whenever the user's onboarding state is published, besides the
        // direct load at the end of this method.
        MangoORM.getUser().getOnboardingStateMutableLiveData().observe(viewLifecycleOwner, Observer {
            getViewModel().loadSchedule(LocalDate())
        })

        Analytics(Event.ActivitySectionTodayAppeared).capture()

        getViewModel().title.observe(viewLifecycleOwner, Observer { message: String? ->
            if (!message.isNullOrBlank()) {
                FancyToast(message).enqueue()
            }
        })
        // subtitle also carries the error that onItemClick sets for an invalid sample, so that
        // error appears as a toast here.
        getViewModel().subtitle.observe(viewLifecycleOwner, Observer { errorMessage: String? ->
            if (!errorMessage.isNullOrBlank()) {
                FancyToast(errorMessage).enqueue()
            }
        })
        getViewModel().scheduleDetails.observe(viewLifecycleOwner, Observer<List<ScheduleDetail>> { details ->
            updateSchedule(details)
        })
        getViewModel().loadSchedule(LocalDate())
    }

    override fun onDismissClick(item: ScheduleDetail) {
        // Do nothing
    }

    fun updateSchedule(newScheduleDetails: List<ScheduleDetail>) {
        // The list is emptied and redrawn before the new details are added, so no rows from the
        // previous load remain.
        scheduleAdapter.scheduleDetails.clear()
        scheduleAdapter.notifyDataSetChanged()

        scheduleAdapter.scheduleDetails.addAll(newScheduleDetails)
        scheduleAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(item: ScheduleDetail, action: Int) {
        var message: String? = null

        when (action) {
            0 -> {
                // Only checked meds are taken, each in its own transaction; a null checkedMeds
                // takes nothing.
                val checkedMeds = item.meds?.filter { it.isChecked.get() }
                checkedMeds?.forEach { med ->
                    MangoORM.transact(CheckMedTakeTask(med))
                }

                if (!checkedMeds.isNullOrEmpty()) {
                    MangoORM.transact(LevelRefresher.INSTANCE)
                    // The count is both the plural selector and the format argument: with 2
                    // checked meds the form for 2 is chosen and filled with 2.
                    message = StringUtil.getQuantityStringWithArgs(R.plurals.progress_activity_take_med_success, checkedMeds.size, checkedMeds.size)
                }
            }
            1 -> {
                // With no sample on the item, a new Sample is filled in so a first recording has
                // an object to write into.
                val sample = item.sample ?: Sample()
                val recordSampleResult = item.sampleData

                if (recordSampleResult != null) {
                    if (recordSampleResult.isValidSample) {
                        item.habit?.let { habit ->
                            sample.recordSample(habit, recordSampleResult)

                            // These branches are independent: as-needed habits record a habit
                            // sample, and scheduled habits record against the item's dose when
                            // present, otherwise against the habit.
                            if (habit.isTakeAsNeeded) {
                                MangoORM.transact(HabitSampleTakeTask(habit, sample))
                            }

                            if (habit.hasSchedule) {
                                item.dose?.let { dose ->
                                    MangoORM.transact(DoseSampleTakeTask(dose, sample))
                                } ?: run {
                                    MangoORM.transact(HabitSampleTakeTask(habit, sample))
                                }
                            }

                            MangoORM.transact(PointsRefresher.INSTANCE)

                            message = StringUtil.getStringWithArgs(R.string.progress_activity_take_sample_success, habit.displayName.lowercase())
                        }
                    } else {
                        // An invalid sample writes nothing and leaves message null, so only the
                        // error toast from the subtitle observer appears.
                        getViewModel().subtitle.value = recordSampleResult.errorMessage
                    }
                }
            }
        }

        if (message != null && message.isNotBlank()) {
            FancyToast(message).apply {
                iconRes = R.drawable.ic_toast_success
            }.enqueue()
        }

        // Runs for every action, including taps that saved nothing, so the list is reloaded for
        // the current date after each tap.
        scheduleAdapter.scheduleDetails.clear()
        scheduleAdapter.notifyDataSetChanged()
        getViewModel().loadSchedule(LocalDate())
    }

    companion object {
        const val INITIAL_TAB_POSITION = 0
    }
}
