/*
 * Builds a scrolling schedule of date headers and, under one date, the reminder rows due that day.
 * The single items list mixes LocalDate headers and Detail rows. getItemViewType tells them apart
 * by type, and onCreateViewHolder and onBindViewHolder then pick the matching layout and holder.
 * The constructor fills the list at once through populateDates, which asks MangoORM about the
 * user's schedule and calls getDetailsForDate for the first date that has anything scheduled. Each
 * holder keeps its bound date or Detail so that its click listener can read it later.
 */
package com.lorvarex.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.text.CommonUtils;
import app.ui.listeners.ScheduleDateClickListener;
import app.ui.listeners.ScheduleDetailClickListener;

import com.lorvarex.R;
import com.lorvarex.domain.Day;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.interfaces.Schedulable;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.struct.Reminder;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.KUtil;
import com.lorvarex.util.ScheduleUtil;
import com.lorvarex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.text.WordUtils;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DATE = 0;
    private static final int TYPE_DETAIL = 1;
    /**
     * Raw list of LocalDate headers and Detail rows in display order; any element that is not a
     * LocalDate is cast to Detail when it is bound.
     */
    public List items;
    public ItemSelectedListener listener;

    public interface ItemSelectedListener {
        void onSchedulableSelected(Schedulable item);
        void onPositionSelected(int position);
    }

    public ScheduleAdapter(ItemSelectedListener listener) {
        this.listener = listener;
        items = new ArrayList<>();
        populateDates();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything other than a LocalDate counts as a detail row, so only these two element kinds
        // may be put in items.
        return items.get(position) instanceof LocalDate ? TYPE_DATE : TYPE_DETAIL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawViewHolder, int position) {
        switch (rawViewHolder.getItemViewType()) {
            case TYPE_DATE:
                LocalDate date = (LocalDate) items.get(position);
                DateViewHolder dateViewHolder = (DateViewHolder) rawViewHolder;
                // Kept on the holder so the date click listener can tell which date row was
                // tapped.
                dateViewHolder.date = date;

                String label;
                // Today is recomputed on each bind, so the label follows the current date rather
                // than the day the list was built.
                LocalDate today = new LocalDate();
                if (date.equals(today)) {
                    label = StringUtil.capitalize(StringUtil.getString(R.string.todayTitle));
                } else {
                    label = date.toString(DateUtil.scheduleDateFormat);
                }
                ((TextView) dateViewHolder.itemView).setText(label);
                break;

            case TYPE_DETAIL:
                Detail item = (Detail) items.get(position);
                DetailViewHolder detailViewHolder = (DetailViewHolder) rawViewHolder;
                detailViewHolder.detail = item;
                ((TextView) detailViewHolder.itemView).setText(item.text);

                // A null schedulable marks the placeholder row from getDetailsForDate. The event
                // is logged every time that row is bound, including rebinds after scrolling.
                if (item.schedulable == null) {
                    Event.log(Event.ScheduleZerocasePresented);
                }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type other than TYPE_DATE gets the detail layout.
        if (viewType == TYPE_DATE) {
            return new DateViewHolder(CommonUtils.inflateView(parent, R.layout.list_item_schedule_date, parent, false));
        } else {
            return new DetailViewHolder(CommonUtils.inflateView(parent, R.layout.list_item_schedule_detail, parent, false));
        }
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        /**
         * Gives ScheduleDateClickListener, which receives only this holder, a way to reach the
         * enclosing adapter.
         */
        public final ScheduleAdapter adapter = ScheduleAdapter.this;
        public LocalDate date;

        public DateViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new ScheduleDateClickListener(this));
        }
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public final ScheduleAdapter adapter = ScheduleAdapter.this;

        public Detail detail;

        public DetailViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new ScheduleDetailClickListener(this));
        }
    }

    /**
     * Returns the rows for one date and never an empty list: with nothing due it returns a single
     * placeholder whose schedulable is null. For today it merges untaken doses with reminders
     * still to come and drops any already taken. For any other date it lists every active
     * schedulable at every reminder time.
     */
    public final List<Detail> getDetailsForDate(LocalDate date) {

        List<Detail> details = new ArrayList<>();

        // Keys are the reminder times on this date, and each maps to the schedulables due at that
        // time.
        Map<DateTime, List<Schedulable>> schedulables = ScheduleUtil.groupByReminderTime(date, MangoORM.getUser().getActiveSchedulables());
        // Keys are walked in the order KUtil.sortedCopy returns, and that order sets the order of
        // the rows.
        List<DateTime> reminderTimeList = KUtil.sortedCopy(schedulables.keySet());

        DateTime now = new DateTime();
        if (date.isEqual(new LocalDate())) {

            Day day = MangoORM.getDayForDate(date);
            // Called before the untaken and taken dose lists are read below, so both lists come
            // from the backfilled day.
            day.backfillDoses();
            List<Reminder> reminders = new ArrayList<>();

            // Untaken doses go in first, so a reminder whose time has passed still appears if its
            // dose was not taken.
            for (Dose untakenDose : day.getUntakenDoses()) {
                reminders.add(new Reminder(untakenDose));
            }

            for(DateTime reminderTime : reminderTimeList) {
                // Past times are skipped here; a past reminder shows only through an untaken dose
                // added above.
                if(reminderTime.isBefore(now)) {
                    continue;
                }
                for(Schedulable schedulable : schedulables.get(reminderTime)) {
                    Reminder reminder = new Reminder(schedulable, reminderTime);
                    // contains relies on Reminder equality, so a schedulable and time already
                    // present from an untaken dose is not listed twice.
                    if(! reminders.contains(reminder)) {
                        reminders.add(reminder);
                    }
                }
            }

            for(Dose dose : day.getActiveTakenDoses()) {
                Reminder reminder = new Reminder(dose);
                // Each active taken dose removes at most one equal reminder, the first one in the
                // list.
                if(reminders.contains(reminder)) {
                    reminders.remove(reminder);
                }
            }

            // Row order follows the reminders list: untaken doses first, then the upcoming
            // reminders in key order.
            for (Reminder reminder : reminders) {
                details.add(new Detail(reminder.getSchedulable(), formatDetailLabel(reminder.getTime(), reminder.getSchedulable())));
            }
        } else {
            for (DateTime reminderTime : reminderTimeList) {
                for (Schedulable schedulable : schedulables.get(reminderTime)) {
                    details.add(new Detail(schedulable, formatDetailLabel(reminderTime, schedulable)));
                }
            }
        }

        // Example: a future date with no reminder times yields one row, the zero-case text, with a
        // null schedulable.
        if (details.isEmpty()) {
            details.add(new Detail(null, StringUtil.getString(R.string.scheduleZerocaseText)));
        }

        return details;
    }

    public final String formatDetailLabel(DateTime dateTime, Schedulable schedulable) {
        // WordUtils.capitalize with null delimiters splits on whitespace, so a display name of
        // "fish oil" shows as "Fish Oil" after the formatted time and a bullet.
        return DateUtil.formatTime(dateTime) + "  \u2022  " + WordUtils.capitalize(schedulable.getDisplayName(), null);
    }

    /**
     * Appends one header per day for 365 days starting today, and inserts detail rows right after
     * the first date that has something scheduled. Example: if today has nothing and tomorrow
     * does, items becomes today, tomorrow, tomorrow's details, then the remaining 363 dates. It
     * calls MangoORM on the calling thread once per day until the first match.
     */
    public void populateDates() {

        final int NUM_DAYS_AHEAD = 365;
        Boolean hitFirstItinerary = false;
        LocalDate date = new LocalDate();
        for (int i = 0; i < NUM_DAYS_AHEAD; i++) {

            items.add(date);

            // Add details only for the first date that has a scheduled item.
            if (! hitFirstItinerary &&
                MangoORM.getUser().hasScheduledItemOnDate(date)) {

                items.addAll(getDetailsForDate(date));
                // Once the flag is set, the short-circuit skips the hasScheduledItemOnDate call
                // for every later date.
                hitFirstItinerary = true;
            }

            date = date.plusDays(1);
        }
    }

    public class Detail {
        /**
         * Null only for the placeholder row shown when a date has nothing due.
         */
        public Schedulable schedulable;
        public String text;

        public Detail(Schedulable schedulable, @NonNull String text) {
            this.schedulable = schedulable;
            this.text = text;
        }
    }
}
