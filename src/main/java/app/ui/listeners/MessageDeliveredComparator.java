/*
 * Compares messages by delivery date, passing second before first to Util.compareDates, so the
 * order is the reverse of that method's.
 */
package app.ui.listeners;

import com.lorvarex.domain.Message;
import com.lorvarex.util.Util;

import java.util.Comparator;

public final class MessageDeliveredComparator implements Comparator {
    public static final MessageDeliveredComparator INSTANCE = new MessageDeliveredComparator();

    @Override public final int compare(Object first, Object second) {
        return Util.compareDates(((Message)second).getDelivered(), ((Message)first).getDelivered());
    }
}
