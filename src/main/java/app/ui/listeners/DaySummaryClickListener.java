package app.ui.listeners;

import android.view.View;

import com.lorvarex.struct.DaySummary;
import com.lorvarex.ui.adapters.HistoryAdapter;
import com.lorvarex.ui.views.HistoryDaySumItemView;

public final class DaySummaryClickListener implements View.OnClickListener {
    public final HistoryAdapter.DaySumViewHolder viewHolder;
    public final HistoryDaySumItemView itemView;

    @Override public final void onClick(View view) {
        HistoryAdapter.DaySumViewHolder viewHolder = this.viewHolder;
        HistoryDaySumItemView itemView = this.itemView;
        DaySummary daySum = itemView.getDaySum();
        // dayIndex is taken before the open summary row is removed, so any day after that row is
        // one too high.
        int dayIndex = viewHolder.adapter.days.indexOf(daySum);
        // close the summary that is currently open
        if(viewHolder.adapter.lastSummaryIndex != -1) {
            viewHolder.adapter.days.remove(viewHolder.adapter.lastSummaryIndex);
            viewHolder.adapter.notifyItemRemoved(viewHolder.adapter.lastSummaryIndex);
        }
        // clicking the day whose summary was open only closes it
        if(dayIndex == viewHolder.adapter.lastSummaryIndex - 1) {
            viewHolder.adapter.lastSummaryIndex = -1;
        }
        else {
            // A day past the removed summary has moved up one, so dayIndex already points just
            // below it. For example, with the summary at 4, a day clicked at 6 now sits at 5 and
            // the summary goes in at 6.
            viewHolder.adapter.insertDayForSummary(daySum, (viewHolder.adapter.lastSummaryIndex == -1 || dayIndex < viewHolder.adapter.lastSummaryIndex) ? dayIndex + 1 : dayIndex);
        }
    }

    public DaySummaryClickListener(HistoryAdapter.DaySumViewHolder viewHolder, HistoryDaySumItemView itemView) {
        this.viewHolder = viewHolder;
        this.itemView = itemView;
    }
}
