/*
 * Shows and edits one daily reminder time using the inherited hour, minute, enabled and touchView.
 * Releasing a touch on touchView opens a TimeSlotPickerDialog seeded with the current time. The
 * dialog reports back through onTimeSet, which stores the time as seconds since midnight.
 * getTimeToString renders the label in 12- or 24-hour form.
 */
package com.lorvarex.widgets;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TimePicker;

import com.lorvarex.analytics.Analytics.AnalyticsEvent;
import com.lorvarex.helpers.ClockFormat;
import com.lorvarex.mango.MangoApplication;

public class DailyReminderTimeSlotView extends ReminderTimeSlotView implements TimeSlotPickerDialog.OnTimeSetListener {
    public DailyReminderTimeSlotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN must be consumed, or the ACTION_UP that opens the dialog would not
                // be delivered here. Other actions such as MOVE return false.
                boolean didConsume = false;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    new TimeSlotPickerDialog(getActivity(), DailyReminderTimeSlotView.this,
                            hour,
                            minute,
                            DateFormat.is24HourFormat(getActivity())).show();
                    MangoApplication.getInstance().getAnalytics().trackEvent(AnalyticsEvent.ADDEDIT_MED_DAILY_REMINDER_TIME_TAPPED);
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
        // A disabled slot shows an empty label.
        if (!enabled) {
            result = "";
        } else {
            if (!ClockFormat.is24HourFormat(getContext())) {
                // Converts to 12-hour form: hour 0 gives 12 AM, 12 gives 12 PM and 13 gives 01 PM.
                String ampm = hour < 12 ? "AM" : "PM";
                int realHr = hour % 12;
                if (realHr == 0) {
                    realHr = 12;
                }
                result = String.format("%02d:%02d %s", realHr, minute, ampm);
            } else {
                result = String.format("%02d:%02d", hour, minute);
            }
        }
        return result;
    }

    /**
     * Example: 07:30 gives 7 * 3600 + 30 * 60 = 27000 seconds.
     */
    @Override public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Time is stored in seconds since midnight.
        setTime(hourOfDay * 3600 + minute * 60);
    }
}
