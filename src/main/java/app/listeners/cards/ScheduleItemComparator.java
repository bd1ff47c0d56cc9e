/*
 * Orders schedulable items so meds come before everything else, then orders them by creation date.
 */
package app.listeners.cards;

import com.lorvarex.domain.Med;
import com.lorvarex.domain.interfaces.Schedulable;
import com.lorvarex.util.Util;

import java.util.Comparator;

public final class ScheduleItemComparator implements Comparator<Schedulable> {

    public static final ScheduleItemComparator INSTANCE = new ScheduleItemComparator();

    @Override
    public final int compare(Schedulable o1, Schedulable o2) {
        // Example: a Med compared with a non-Med gives -1, so the Med sorts first. Two meds, or
        // two non-meds, fall through to compareDates.
        if (o1 instanceof Med && !(o2 instanceof Med)) {
            return -1;
        } else if (o2 instanceof Med && !(o1 instanceof Med)) {
            return 1;
        }

        //Otherwise both are of the same class, compare created
        return Util.compareDates(o1.getCreated(), o2.getCreated());
    }
}
