/*
 * Keeps a TabLayout in step with a paging view and logs an Event each time a page is selected.
 */
package com.lorvarex.ui;

import com.google.android.material.tabs.TabLayout;
import com.lorvarex.globals.enums.Event;

public class EventLoggerPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {

    public Event event;
    public Event[] events;

    public EventLoggerPageChangeListener(TabLayout tabs, Event event) {
        super(tabs);
        this.event = event;
    }

    public EventLoggerPageChangeListener(TabLayout tabs, Event[] events) {
        super(tabs);
        this.events = events;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (events != null) {
            // events needs an entry for every page position, or this throws
            // ArrayIndexOutOfBoundsException. With the single-event constructor, events is null
            // and every page logs the same event.
            Event.log(events[position]);
            return;
        }
        Event.log(event);
    }

}
