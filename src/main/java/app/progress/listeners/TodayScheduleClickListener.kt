/*
 * Forwards a tap on a today-schedule row to the adapter's callback with action code 0, distinct
 * from the 1 sent by ScheduleRecordListener; nothing happens when no callback is set.
 */
package app.progress.listeners

import android.view.View
import com.lorvarex.features.progress.models.ScheduleDetail
import com.lorvarex.features.progress.ui.adapters.TodayScheduleAdapter

class TodayScheduleClickListener(private val adapter: TodayScheduleAdapter,
                                 private val item: ScheduleDetail): View.OnClickListener {

    override fun onClick(p0: View?) {
        adapter.callbackListener?.onItemClick(item, 0)
    }
}
