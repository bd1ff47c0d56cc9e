/*
 * Orders DomainEvent objects by event time. Each comparison goes to Util.compareDates with the
 * first event's time first, so the sort follows compareDates' own direction.
 */
package app.sorting;

import com.lorvarex.domain.Day;
import com.lorvarex.domain.abstracts.DomainEvent;
import com.lorvarex.util.Util;

import java.util.Comparator;

public final class EventTimeComparator implements Comparator {
    public static final EventTimeComparator INSTANCE = new EventTimeComparator();

    @Override
    public final int compare(Object o, Object o2) {
        // The casts accept null, but a null element then throws NullPointerException when
        // getEventTime is called on it.
        DomainEvent domainEvent = (DomainEvent) o;
        DomainEvent domainEvent2 = (DomainEvent) o2;
        String tag = Day.TAG;
        return Util.compareDates(domainEvent.getEventTime(), domainEvent2.getEventTime());
    }
}
