/*
 * Click handler that flips a schedule row's expanded flag. When the row has just opened and has a
 * habit, it binds that habit's sample view into the row's sample container.
 */
package app.progress.listeners

import android.view.View
import android.widget.LinearLayout
import com.lorvarex.R
import com.lorvarex.databinding.bindHabitSample
import com.lorvarex.features.progress.models.ScheduleDetail
import com.lorvarex.ui.adapters.BaseAdapter

class ScheduleDetailExpandListener(private val item: ScheduleDetail,
                                   private val holder: BaseAdapter.ViewHolder): View.OnClickListener {

    override fun onClick(v: View?) {
        item.isExpand.apply {
            set(get().not())

            val habit = item.habit
            // Collapsing does no view work, and a missing container is skipped without error.
            if (get() && habit != null) {
                val habitContainer = holder.itemView.findViewById<LinearLayout>(R.id.sample_linear_layout)
                habitContainer?.let { bindHabitSample(it, habit) }
            }
        }
    }
}
