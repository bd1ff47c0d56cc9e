/*
 * Toggles the detail rows under a date row in the schedule list. The run of Detail items directly
 * after the date counts as its expanded details. If that run is empty, the date's details are
 * fetched and inserted after it and the listener is given the date's index; otherwise the run is
 * removed and the adapter is notified of the removed range.
 */
package app.ui.listeners;

import android.view.View;

import com.lorvarex.ui.adapters.ScheduleAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleDateClickListener implements View.OnClickListener {
    public final ScheduleAdapter.DateViewHolder viewHolder;

    @Override public final void onClick(View view) {
        ScheduleAdapter.DateViewHolder viewHolder = this.viewHolder;
        // This is the slot right after the date: a date at index 3 gives 4.
        int position = viewHolder.adapter.items.indexOf(viewHolder.date) + 1;
        ScheduleAdapter scheduleAdapter = viewHolder.adapter;
        // details shown right below the date, if it is expanded
        ArrayList shownDetails = new ArrayList<>();
        for(int index = position; index < scheduleAdapter.items.size() && scheduleAdapter.items.get(index) instanceof ScheduleAdapter.Detail; index++) {
            shownDetails.add((ScheduleAdapter.Detail) scheduleAdapter.items.get(index));
        }
        if(shownDetails.isEmpty()) {
            List<ScheduleAdapter.Detail> details = scheduleAdapter.getDetailsForDate(viewHolder.date);
            scheduleAdapter.items.addAll(position, details);
            scheduleAdapter.notifyItemRangeInserted(position, details.size());
            // position - 1 is the date row's own index.
            scheduleAdapter.listener.onPositionSelected(position - 1);
        }
        else {
            viewHolder.adapter.items.removeAll(shownDetails);
            viewHolder.adapter.notifyItemRangeRemoved(position, shownDetails.size());
        }
    }

    public ScheduleDateClickListener(ScheduleAdapter.DateViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
