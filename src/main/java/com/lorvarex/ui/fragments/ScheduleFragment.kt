/*
 * Shows the schedule as a vertical RecyclerView of dates backed by a ScheduleAdapter, with this
 * fragment as the adapter's listener. Selecting a position scrolls that item to the top of the
 * list. Selecting a schedulable opens the detail fragment that matches its type. From onStart to
 * onStop the fragment is registered on the default EventBus. A DataRefreshEvent, handled on the
 * main thread, makes the adapter rebuild its dates.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.lorvarex.R
import com.lorvarex.domain.CheckIn
import com.lorvarex.domain.Habit
import com.lorvarex.domain.Med
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.domain.interfaces.Schedulable
import com.lorvarex.events.DataRefreshEvent
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.adapters.ScheduleAdapter
import com.lorvarex.ui.fragments.habits.HabitDetailFragment
import com.lorvarex.ui.fragments.meds.CheckInDetailFragment
import com.lorvarex.ui.fragments.meds.MedDetailFragment
import com.lorvarex.ui.fragments.symptoms.SymptomDetailFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class ScheduleFragment : MainFragment(), ScheduleAdapter.ItemSelectedListener {
  @BindView(R.id.rv_date)
  lateinit var dateList: RecyclerView
  lateinit var layoutManager: LinearLayoutManager

  override fun getTitle(): String {
    return getString(R.string.schedule)
  }

  override fun getLayoutResId(): Int {
    return R.layout.fragment_schedule
  }

  override fun onResume() {
    super.onResume()

    closeDrawer()
  }

  override fun onStart() {
    super.onStart()

    // Registered only while started; EventBus throws if the same subscriber is registered twice,
    // so this must stay paired with the unregister in onStop.
    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    // Unregistered before super.onStop so no refresh event reaches the list once the fragment is
    // stopped.
    EventBus.getDefault().unregister(this)

    super.onStop()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    // Logged each time the view is created, including when it is recreated.
    Event.log(Event.ScheduleViewDidAppear)

    val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
    // A missing inset_divider drawable throws instead of adding a divider with no drawable.
    itemDecoration.setDrawable(
      requireContext().getDrawable(R.drawable.inset_divider)
        ?: throw IllegalArgumentException("Drawable cannot be null."),
    )

    // Kept in a field because onPositionSelected scrolls through it.
    layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

    dateList!!.layoutManager = layoutManager
    dateList!!.addItemDecoration(itemDecoration)
    dateList!!.adapter = ScheduleAdapter(this)
  }

  override fun onPositionSelected(position: Int) {
    // An offset of 0 puts the item's top at the list's top edge; for example, position 5 becomes
    // the first visible row.
    layoutManager.scrollToPositionWithOffset(position, 0)
  }

  /**
   * Types are checked in order and the first match wins. A Schedulable of any other type does
   * nothing. If baseActivity is null, the event is still logged but no fragment is shown.
   */
  override fun onSchedulableSelected(schedulable: Schedulable) {
    if (schedulable is Habit) {
      Event.log(Event.ScheduleHabitTapped)
      baseActivity?.presentFragment(HabitDetailFragment.newInstance(schedulable))
    } else if (schedulable is Med) {
      Event.log(Event.ScheduleMedTapped)
      // A Med gets its detail fragment by setting the med field directly, unlike the other three
      // types, which use newInstance.
      val fragment = MedDetailFragment()
      fragment.med = schedulable
      baseActivity?.presentFragment(fragment)
    } else if (schedulable is CheckIn) {
      Event.log(Event.ScheduleCheckInTapped)
      baseActivity?.presentFragment(CheckInDetailFragment.newInstance(schedulable))
    } else if (schedulable is SymptomTracker) {
      Event.log(Event.ScheduleSymptomTrackerTapped)
      baseActivity?.presentFragment(SymptomDetailFragment.newInstance(schedulable))
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) fun onDataRefreshed(event: DataRefreshEvent?) {
    // Refreshes only when the adapter is a ScheduleAdapter; any other adapter is left as it is.
    if (dateList!!.adapter is ScheduleAdapter) {
      (dateList!!.adapter as ScheduleAdapter).populateDates()
    }
  }
}
