/*
 * Lists day summaries with one expanded detail row under a chosen summary. days holds DaySummary
 * entries plus either the Day stored for the expanded date or an Integer 0 placeholder when none
 * is stored. View type 0 is a summary, 1 a Day with events, and 2 anything else, which gets a
 * plain inflated view and no binding. setDays swaps in a new list and re-expands the summary that
 * was expanded before, found by equality, or else the first summary. insertDayForSummary performs
 * the insertion and records the detail row's index in lastSummaryIndex.
 */
package com.lorvarex.ui.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.text.CommonUtils;
import app.ui.listeners.DaySummaryClickListener;

import com.lorvarex.domain.Day;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.struct.DaySummary;
import com.lorvarex.ui.views.HistoryDayItemView;
import com.lorvarex.ui.views.HistoryDaySumItemView;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.StringUtil;

import java.util.List;

import org.joda.time.LocalDate;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list mixing DaySummary, Day and Integer entries. setDays adopts the caller's list and
     * inserts into it, so the caller's list changes too.
     */
    public List days;
    /**
     * Index of the inserted detail row, one past its summary. It stays 0 until a first insertion,
     * and setDays reads 0 as nothing expanded.
     */
    public int lastSummaryIndex;

    @Override
    public int getItemCount () {
        return days == null ? 0 : days.size();
    }

    @Override
    public int getItemViewType (int position) {
        // A Day with no events falls to type 2 like the placeholder, so it gets the plain view.
        if (days.get(position) instanceof DaySummary) {
            return 0;
        } else if (days.get(position) instanceof Day &&
                   !((Day)days.get(position)).getEvents().isEmpty()) {
            return 1;
        }

        return 2;
    }

    @Override
    public void onBindViewHolder (final RecyclerView.ViewHolder holder, int position) {
        // Switches on the type fixed when the holder was created, and leaves type 2 holders
        // unbound.
        switch (holder.getItemViewType()) {
            case 0: {
                DaySumViewHolder daySumViewHolder = (DaySumViewHolder) holder;
                DaySummary daySummary =
                        (DaySummary)days.get(position);

                HistoryDaySumItemView view = (HistoryDaySumItemView)daySumViewHolder.itemView;
                view.daySummary = daySummary;
                view.date.setText(daySummary.getDate().toString(DateUtil.dayFormatter));

                // Today and yesterday get fixed strings before the counts are checked, so those
                // dates never show a number. new LocalDate() is the current date in Joda-Time's
                // default zone.
                if (daySummary.getDate().isEqual(new LocalDate())) {
                    view.points.setText(2131822304);
                } else if (daySummary.getDate().isEqual(new LocalDate().minusDays(1))) {
                    view.points.setText(2131822359);
                } else if (daySummary.getPoints() <= 0 && daySummary.getMedMisses() <= 0 && daySummary.getMedTakes() <= 0) {
                    view.points.setText("0");
                } else {
                    view.points.setText(StringUtil.getStringWithArgs(2131822337, Integer.valueOf(daySummary.getPoints())));
                }
            }

            break;

            case 1: {
                DayDetailViewHolder dayDetailViewHolder = (DayDetailViewHolder) holder;
                Day day = (Day)days.get(position);

                ((HistoryDayItemView)dayDetailViewHolder.itemView).populate(day.getDate());
            }

            break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                HistoryDaySumItemView daySumView =
                        (HistoryDaySumItemView)CommonUtils.inflateView(parent, 2131493227, parent, false);
                return new DaySumViewHolder(daySumView);

            case 1:
                HistoryDayItemView dayDetailView =
                        (HistoryDayItemView)CommonUtils.inflateView(parent, 2131493226, parent, false);
                return new DayDetailViewHolder(dayDetailView);

            default:
                return new RecyclerView.ViewHolder(CommonUtils.inflateView(parent, 2131493225, parent, false)) {
                };
        }
    }

    public final void insertDayForSummary (DaySummary daySummary, int position) {
        // The stored Day is inserted as it is, so the expanded row is type 1 only when that Day
        // has events.
        Day mangoDay = MangoORM.getExistingDayForDate(daySummary.getDate());

        if (mangoDay == null) {
            // Placeholder when no day is stored for the date
            days.add(position, 0);
            notifyItemInserted(position);
        } else {
            days.add(position, mangoDay);
            notifyItemInserted(position);
        }

        // setDays passes the index right after the summary, so lastSummaryIndex - 1 points back at
        // it.
        lastSummaryIndex = position;
    }

    public void setDays (List days) {
        int inserted = -1;

        // Requires the row just before the old detail row to be a DaySummary. Example: old [S1, D,
        // S2] with lastSummaryIndex 1 yields S1; in a new list [S0, S1, S2], indexOf returns 1 and
        // the detail goes in at 2.
        if (lastSummaryIndex > 0 && !days.isEmpty()) {
            DaySummary lastSummary = (DaySummary)this.days.get(lastSummaryIndex - 1);
            inserted = days.indexOf(lastSummary);
        }

        this.days = days;

        // Expand the previously expanded summary, else the first one
        if (inserted > -1) {
            insertDayForSummary((DaySummary)days.get(inserted), inserted + 1);
        } else if (!days.isEmpty()) {
            insertDayForSummary((DaySummary)days.get(0), 1);
        }

        // A full refresh follows the insertion's own notifyItemInserted, since the whole list was
        // replaced.
        notifyDataSetChanged();
    }

    public static class DayDetailViewHolder extends RecyclerView.ViewHolder {

        public DayDetailViewHolder (HistoryDayItemView view) {
            super(view);
        }
    }

    /**
     * Inner rather than static, so the holder carries its adapter; clicks on the summary view go
     * to DaySummaryClickListener with this holder and view.
     */
    public class DaySumViewHolder extends RecyclerView.ViewHolder {
        public final HistoryAdapter adapter = HistoryAdapter.this;

        public DaySumViewHolder (HistoryDaySumItemView view) {
            super(view);

            view.setOnClickListener(new DaySummaryClickListener(this, view));
        }
    }
}
