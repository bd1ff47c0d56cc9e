/*
 * Shows the user's daily summaries in a list, with streak and percentage stats above it.
 * onViewCreated loads the current and previous months, newest first. As the list is scrolled near
 * its end, onScrolled queries one more earlier month into pendingSummaries, and
 * onScrollStateChanged appends those rows to the adapter. currentMonth always holds the oldest
 * month queried so far. While the fragment is started it listens on EventBus for data refreshes,
 * which update the stats and rebuild the list once the day has changed.
 */
package com.lorvarex.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.events.DataRefreshEvent;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.persistence.sql.DaySumDataSource;
import com.lorvarex.struct.DaySummary;
import com.lorvarex.ui.adapters.HistoryAdapter;
import com.lorvarex.ui.decorators.BottomBorderDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

public class HistoryFragment extends MainFragment {
    public HistoryAdapter adapter;
    @BindView(R.id.day_sum_list) public RecyclerView daySumList;
    @BindView(R.id.streak_value) public TextView streakValue;
    @BindView(R.id.lifetime_percent_value) public TextView lifetimeValue;
    @BindView(R.id.current_percent_value) public TextView currentValue;
    @BindView(R.id.care_streak_layout) public ViewGroup careStreakLayout;
    @BindView(R.id.care_streak_value) public TextView careSteakValue;
    /**
     * The adapter's item count, set in onScrolled.
     */
    public int itemCount;
    public int lastVisiblePosition;
    public LocalDate currentMonth;
    public LinearLayoutManager layoutManager;
    /**
     * Rows fetched during scrolling but not yet in the adapter; they move into it on the next
     * scroll-state change.
     */
    public List<DaySummary> pendingSummaries;
    /**
     * The date the list was built for; onDataRefreshed compares the current date against it to
     * detect a day change.
     */
    public LocalDate today;

    @Override
    public String getTitle() {
        return getString(2131821753);
    }

    public final List<DaySummary> loadSummaries() {
        // Example: opened on a date in March, currentMonth starts at March 1. This returns March
        // rows and then February rows, each newest first, and leaves currentMonth at February 1.
        List<DaySummary> summaries = new ArrayList(DaySumDataSource.forMonthSorted(currentMonth, "DESC"));
        currentMonth = currentMonth.minusMonths(1);
        summaries.addAll(DaySumDataSource.forMonthSorted(currentMonth, "DESC"));
        return summaries;
    }

    public final void refreshStats() {
        int streak = DaySumDataSource.medStreak();
        int lifetimePercent = MangoORM.getUser().getMedLifetimePercent();
        int currentPercent = MangoORM.getUser().getMedCurrentPercent();
        int cciStreak = DaySumDataSource.checkInStreak();
        streakValue.setText(getResources().getQuantityString(2131689517, streak, streak));
        // A negative percentage shows a fixed placeholder text instead of a number; the same rule
        // applies to the current percentage below.
        if (lifetimePercent < 0) {
            lifetimeValue.setText(2131820880);
        } else {
            lifetimeValue.setText(getString(2131822336, lifetimePercent));
        }
        if (currentPercent < 0) {
            currentValue.setText(2131820880);
        } else {
            currentValue.setText(getString(2131822336, currentPercent));
        }
        // The care streak row is only made visible here; nothing in this class hides it again.
        if (MangoORM.getUser().hasActiveCheckIns()) {
            careStreakLayout.setVisibility(View.VISIBLE);
            careSteakValue.setText(getResources().getQuantityString(2131689517, cciStreak, cciStreak));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateToolbar();
    }

    @Override
    public void onStop() {
        // Unregistering in onStop, paired with registering in onStart, keeps onDataRefreshed from
        // running while the fragment is stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View layoutView, Bundle savedInstanceState) {
        Event.log(Event.PointHistoryViewWillAppear);
        today = new LocalDate();
        // currentMonth starts at the first of this month; loadSummaries then steps it back one
        // month.
        currentMonth = today.withDayOfMonth(1);
        pendingSummaries = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        adapter = new HistoryAdapter();
        daySumList.setLayoutManager(layoutManager);
        adapter.setDays(loadSummaries());
        daySumList.setAdapter(adapter);
        daySumList.addItemDecoration(new BottomBorderDecoration(2131099941));
        refreshStats();
        daySumList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                // Queued rows are appended after the existing ones with a range insert, so only
                // the new rows are bound. The queue is then replaced with an empty list.
                if (!pendingSummaries.isEmpty()) {
                    int start = adapter.days.size();
                    adapter.days.addAll(pendingSummaries);
                    adapter.notifyItemRangeInserted(start, pendingSummaries.size());
                    pendingSummaries = new ArrayList<>();
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int v2, int v3) {
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Load the previous month once the list is scrolled near its end
                if (itemCount <= (lastVisiblePosition + 5)) {
                    // Each qualifying onScrolled call steps one month further back, even when that
                    // month has no rows, so several months can queue up before the next state
                    // change. Example: itemCount 30 and last visible position 25 give 30 <= 30, so
                    // the previous month is queried.
                    currentMonth = currentMonth.minusMonths(1);
                    List<DaySummary> summaries = DaySumDataSource.forMonthSorted(currentMonth, "DESC");
                    if (!summaries.isEmpty()) {
                        pendingSummaries.addAll(summaries);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return 2131492962;
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onDataRefreshed(DataRefreshEvent event) {
        refreshStats();
        // Once the date has moved past the day last recorded in today, the list is rebuilt from the
        // new month's first day.
        if (new LocalDate().isAfter(today)) {
            today = new LocalDate();
            currentMonth = today.withDayOfMonth(1);
            pendingSummaries = new ArrayList<>();
            adapter.setDays(loadSummaries());
        }
        // Runs even when the list was not rebuilt, so every row is redrawn on each refresh.
        adapter.notifyDataSetChanged();
    }
}
