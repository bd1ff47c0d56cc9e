/*
 * Expands or collapses the schedule rows under a date header in the upcoming list, and the run of
 * ScheduleDetail items right after the date decides which.
 */
package app.progress.listeners

import android.view.View
import com.lorvarex.features.progress.models.ScheduleDetail
import com.lorvarex.features.progress.ui.adapters.UpcomingAdapter
import org.joda.time.LocalDate

class UpcomingDateToggleListener(private val adapter: UpcomingAdapter,
                                 private val date: LocalDate): View.OnClickListener {

    override fun onClick(p0: View?) {
        //build matching schedule detail
        var dateIndex = adapter.items.indexOf(date) + 1
        val matching = ArrayList<ScheduleDetail>()
        // The scan stops at the first item that is not a detail, so only the block belonging to
        // this date is collected.
        for (x in dateIndex until adapter.items.size) {
            if (adapter.items[x] is ScheduleDetail) matching.add(adapter.items[x] as ScheduleDetail)
            else break
        }

        //update details and indexes
        if (matching.isEmpty()) {
            // Example: date at index 3 with no details below it; three built details go to indexes
            // 4 to 6, and the header at 3 is reported as selected.
            val schedules = adapter.buildScheduleDetails(date)
            adapter.apply {
                items.addAll(dateIndex, schedules)
                val count = schedules.size
                notifyItemRangeInserted(dateIndex, count)
                itemSelectedListener?.onPositionSelected(dateIndex - 1)
            }
        } else {
            // removeAll matches by equality, and the range notification treats the removed details
            // as the contiguous run starting at dateIndex.
            adapter.items.removeAll(matching)
            adapter.notifyItemRangeRemoved(dateIndex, matching.size)
        }
    }
}
