/*
 * Handles a record tap on a today-schedule row. It copies the sample and sample data from the
 * row's gauge layout onto the schedule detail, then reports the detail to the adapter's callback
 * with action code 1.
 */
package app.progress.listeners

import android.view.View
import com.lorvarex.R
import com.lorvarex.features.progress.models.ScheduleDetail
import com.lorvarex.features.progress.ui.adapters.TodayScheduleAdapter
import com.lorvarex.ui.adapters.BaseAdapter
import com.lorvarex.ui.views.habits.RecordHabitSampleLayout

class ScheduleRecordListener(private val holder: BaseAdapter.ViewHolder,
                             private val item: ScheduleDetail,
                             private val adapter: TodayScheduleAdapter): View.OnClickListener {
    override fun onClick(p0: View?) {
        val sampleLayout = holder.itemView.findViewById<RecordHabitSampleLayout>(R.id.gauge_layout)

        // Rows without the gauge layout or without a habit skip both the copy and the callback; a
        // null callback also drops the report.
        if (sampleLayout != null && item.habit != null) {
            item.sample = sampleLayout.sample
            item.sampleData = sampleLayout.sampleData
            adapter.callbackListener?.onItemClick(item, 1)
        }
    }
}
