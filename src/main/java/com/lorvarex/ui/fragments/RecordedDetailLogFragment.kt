/*
 * Shows the sample log for one Recorded item, either a habit or a symptom tracker, which the
 * caller assigns before the fragment is shown. onViewCreated sets up the RecyclerView and its
 * adapter. refreshLogView then fills the list on every resume and on every DataRefreshEvent
 * received between onStart and onStop. A stored recorder is looked up by ID, then by name; if it
 * has samples they are shown sorted by date, otherwise an empty-state text is shown. When showLog
 * is false, the "managed externally" message replaces the list entirely.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.listeners.SampleDateComparator

import com.lorvarex.R
import com.lorvarex.domain.Habit
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.domain.interfaces.Recorded
import com.lorvarex.domain.interfaces.recorder
import com.lorvarex.events.DataRefreshEvent
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.ui.adapters.RecordedLogAdapter
import com.lorvarex.ui.decorators.BottomBorderDecoration

import java.util.Collections

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecordedDetailLogFragment : MainFragment() {

    /**
     * Must be assigned before getTitle or onResume runs, because reading an unassigned lateinit
     * property throws.
     */
    lateinit var recorded: Recorded

    /**
     * Assigned only in onViewCreated after the activity-flag check, and refreshLogView depends on
     * it.
     */
    lateinit var adapter: RecordedLogAdapter

    var showLog = true

    /**
     * A habit is titled by its habit type's label, and anything else gets the symptom form header.
     */
    override fun getTitle(): String =
        if (recorded is Habit)
            getString((recorded as Habit).habitType.labelResId)
        else
            getString(R.string.symptom_form_header)

    override fun onResume() {
        super.onResume()
        refreshLogView()
        closeDrawer()
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means refresh events are handled only
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isActivityFlagSet()) {
            return
        }

        requireView().findViewById<RecyclerView>(R.id.log).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.log).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.log).addItemDecoration(BottomBorderDecoration(R.color.tannin))

        adapter = RecordedLogAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.log).adapter = adapter
    }

    fun refreshLogView() {
        // Returns before any recorder lookup, so no stored data is read in this mode.
        if (!showLog) {
            requireView().findViewById<TextView>(R.id.recorded_no_entries_text).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.log).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.recorded_no_entries_text).text = getString(R.string.recorder_managed_externally)
            return
        }
        // Falls back to a lookup by name only when the ID finds nothing.
        var recorder = MangoORM.getRecorderById(recorded.recorderID)
        if (recorder == null) {
            recorder = MangoORM.getRecorderByName(recorded.recorderName)
        }
        // A recorder with no samples is treated the same as a missing recorder.
        if (recorder != null && !recorder.samples.isEmpty()) {
            requireView().findViewById<TextView>(R.id.recorded_no_entries_text).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.log).visibility = View.VISIBLE
            if (recorded is SymptomTracker) {
                // The text is set while it is still hidden, and the empty branch below sets text
                // only for step habits, so a symptom tracker that later empties shows this
                // message.
                requireView().findViewById<TextView>(R.id.recorded_no_entries_text).setText(R.string.empty_symptom)
            }
            adapter.recorded = recorded
            // The samples come from recorded.recorder, not from the recorder found above; that
            // lookup only decides which branch runs.
            adapter.samples = recorded.recorder.samples
            // Sorted in place with the date comparator before the adapter is notified.
            Collections.sort(adapter.samples!!, SampleDateComparator.instance)
            adapter.notifyDataSetChanged()
        } else {
            requireView().findViewById<TextView>(R.id.recorded_no_entries_text).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.log).visibility = View.GONE
            if (recorded is Habit) {
                // Only step habits get their own empty text; other types keep whatever text the
                // view already holds.
                if ((recorded as Habit).habitType == HabitType.Steps) {
                    requireView().findViewById<TextView>(R.id.recorded_no_entries_text).setText(R.string.empty_steps)
                }
            }
        }
    }

    /**
     * Delivered on the main thread because refreshLogView changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataRefreshed(event: DataRefreshEvent) {
        refreshLogView()
    }

    override fun getLayoutResId(): Int =
        R.layout.fragment_detail_log

    companion object
}
