/*
 * Lists the coming year as dates starting tomorrow and expands only the first date that has
 * something scheduled with its schedule details. The list is refilled into upcomingAdapter each
 * time the view is created, and the layout is bound to the shared ProgressActivityViewModel. When
 * a row reports a selected schedulable, onScheduleSelected logs an event for its type and opens
 * the matching detail screen through the hosting activity.
 */
package com.lorvarex.features.progress.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.lorvarex.mango.BR
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.CheckIn
import com.lorvarex.domain.Habit
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.domain.interfaces.Schedulable
import com.lorvarex.features.progress.ui.adapters.UpcomingAdapter
import com.lorvarex.features.progress.viewmodels.ProgressActivityViewModel
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.BaseMangoFragment
import com.lorvarex.ui.fragments.habits.HabitDetailFragment
import com.lorvarex.ui.fragments.meds.CheckInDetailFragment
import com.lorvarex.ui.fragments.meds.MedDetailFragment
import com.lorvarex.ui.fragments.symptoms.SymptomDetailFragment
import org.joda.time.LocalDate

class UpcomingProgressFragment : BaseMangoFragment(), UpcomingAdapter.ItemSelectedListener {
    var upcomingAdapter: UpcomingAdapter = UpcomingAdapter(this)

    override fun getTitle(): String = getString(R.string.progress_upcoming_title)

    override fun isToolbarShown(): Boolean = false

    override fun isBackButtonShown(): Boolean = false

    override fun isElevated(): Boolean = false

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.fragment_upcoming_progress

    override fun getViewModel(): ViewModel = obtainViewModel(ProgressActivityViewModel::class.java)

    override fun onPositionSelected(position: Int) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        // The retained instance keeps upcomingAdapter across configuration changes, which is why
        // its items are cleared before each refill.
        retainInstance = true

        val bind = DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                R.layout.fragment_upcoming_progress,
                container,
                false)

        binding = bind
        binding.setVariable(BR.viewModel, getViewModel())
        binding.setVariable(BR.fragment, this)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(upcomingAdapter) {
            items.clear()

            var nextAdded = false
            var currentDate = LocalDate().plusDays(1)  // Starting tomorrow

            // 0..364 gives 365 dates, so the last date is 365 days after today.
            for (i in 0..364) {
                items.add(currentDate)

                // Show first days schedule
                if (!nextAdded && (MangoORM.getUser().hasScheduledItemOnDate(currentDate))) {
                    // The details follow their date directly in items, so that date heads the one
                    // expanded day.
                    items.addAll(buildScheduleDetails(currentDate))
                    nextAdded = true
                }

                currentDate = currentDate.plusDays(1)
            }

        }

        Analytics(Event.ActivitySectionUpcomingAppeared).capture()
    }

    override fun onScheduleSelected(schedulable: Schedulable?) {
        // A null or any other type matches no branch and does nothing; for the four known types
        // the event is logged even when baseActivity is null, but the detail screen is presented
        // only when it is not.
        when (schedulable) {
            is Habit -> {
                Event.log(Event.ScheduleHabitTapped)

                baseActivity?.let {
                    it.presentFragment(HabitDetailFragment.newInstance(schedulable))
                }
            }
            is Med -> {
                Event.log(Event.ScheduleMedTapped)

                baseActivity?.let {
                    // The med screen gets its med through a property set before presenting, unlike
                    // the other three, which are built by newInstance.
                    val fragment = MedDetailFragment()
                    fragment.med = schedulable
                    it.presentFragment(fragment)
                }
            }
            is CheckIn -> {
                Event.log(Event.ScheduleCheckInTapped)

                baseActivity?.let {
                    it.presentFragment(CheckInDetailFragment.newInstance(schedulable))
                }
            }
            is SymptomTracker -> {
                Event.log(Event.ScheduleSymptomTrackerTapped)

                baseActivity?.let {
                    it.presentFragment(SymptomDetailFragment.newInstance(schedulable))
                }
            }
        }
    }
}
