/*
 * Forwards a tap on an upcoming schedule detail to the adapter's selection listener, passing its
 * schedulable; a detail without a schedulable, or a missing listener, makes the tap do nothing.
 */
package app.progress.listeners

import android.view.View
import com.lorvarex.features.progress.models.ScheduleDetail
import com.lorvarex.features.progress.ui.adapters.UpcomingAdapter

class UpcomingDetailClickListener(private val detail: ScheduleDetail,
                                  private val adapter: UpcomingAdapter): View.OnClickListener {

    override fun onClick(p0: View?) {
        detail.schedulable?.also {
            adapter.itemSelectedListener?.onScheduleSelected(it)
        }
    }
}
