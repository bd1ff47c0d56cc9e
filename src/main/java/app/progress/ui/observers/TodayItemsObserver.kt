/*
 * Passes each non-null schedule list to the fragment's updateSchedule; null is ignored, while an
 * empty list still updates the fragment.
 */
package app.progress.ui.observers

import androidx.lifecycle.Observer
import com.lorvarex.features.progress.models.ScheduleDetail
import com.lorvarex.features.progress.ui.fragments.TodayProgressFragment

class TodayItemsObserver(private val fragment: TodayProgressFragment) : Observer<List<ScheduleDetail>?> {
    override fun onChanged(it: List<ScheduleDetail>?) {
        if (it != null) {
            fragment.updateSchedule(it)
        }
    }
}
