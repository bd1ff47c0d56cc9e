/*
 * Shows and edits one weekly reminder slot made of a weekday and a time. Releasing a touch on
 * touchView opens a WeekdayTimePickerDialog seeded with the current day, hour and minute.
 * onDayTimeSet stores the result as seconds since the start of the week. getTimeToString prefixes
 * the weekday name to a 12- or 24-hour time.
 */
package com.lorvarex.widgets;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvarex.helpers.ClockFormat;
import com.lorvarex.time.TimeUtils;

public class WeeklyReminderTimeSlotView extends ReminderTimeSlotView implements WeekdayTimePickerDialog.OnDaysTimeSetListener {
    public WeeklyReminderTimeSlotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        touchView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN is consumed so that the ACTION_UP which opens the dialog is
                // delivered here. Other actions return false.
                boolean didConsume = false;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    new WeekdayTimePickerDialog(getActivity(), WeeklyReminderTimeSlotView.this,
                            day,
                            hour,
                            minute,
                            DateFormat.is24HourFormat(getActivity())).show();
                    didConsume = true;
                } else {
                    didConsume = MotionEvent.ACTION_DOWN == event.getAction();
                }
                return didConsume;
            }
        });
    }

    @Override protected String getTimeToString() {
        String result;
        // A disabled slot, or one whose dayIndex is negative, shows an empty label.
        if (!enabled || dayIndex < 0) {
            result = "";
        } else {
            boolean is24Hr = ClockFormat.is24HourFormat(getContext());
            // The names array is indexed by day, so day must fall within its bounds.
            String[] daysOfWeek = TimeUtils.getWeekdayNames();

            if (!is24Hr) {
                // Converts to 12-hour form: hour 0 gives 12 AM and hour 15 gives 03 PM.
                String ampm = hour < 12 ? "AM" : "PM";
                int realHr = hour % 12;
                if (realHr == 0) {
                    realHr = 12;
                }
                result = String.format("%s %02d:%02d %s", daysOfWeek[day], realHr, minute, ampm);
            } else {
                result = String.format("%s %02d:%02d", daysOfWeek[day], hour, minute);
            }


        }
        return result;
    }

    /**
     * Example: day 2 at 09:15 gives 86400 * 2 + 9 * 3600 + 15 * 60 = 206100 seconds.
     */
    @Override public void onDayTimeSet(int day, int hour, int minute) {
        // Time is stored in seconds since the start of the week.
        setTime(86400 * day + hour * 3600 + minute * 60);
    }
}
