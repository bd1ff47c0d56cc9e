/*
 * Click handler for a schedule detail row. It forwards the detail's schedulable to the adapter
 * listener's onSchedulableSelected.
 */
package app.ui.listeners;

import android.view.View;

import com.lorvarex.domain.interfaces.Schedulable;
import com.lorvarex.ui.adapters.ScheduleAdapter;

public final class ScheduleDetailClickListener implements View.OnClickListener {
    public final ScheduleAdapter.DetailViewHolder viewHolder;

    @Override public final void onClick(View view) {
        Schedulable schedulable = this.viewHolder.detail.schedulable;
        // A detail without a schedulable is ignored, so clicking it does nothing.
        if(schedulable != null) {
            this.viewHolder.adapter.listener.onSchedulableSelected(schedulable);
        }
    }

    public ScheduleDetailClickListener(ScheduleAdapter.DetailViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
