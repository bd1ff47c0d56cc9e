/*
 * Orders Med objects by days remaining from ConsumedKt.getDaysRemaining, comparing left against
 * right through Util.compareNullable. Any other object type throws ClassCastException.
 */
package app.ui.listeners;

import com.lorvarex.domain.Med;
import com.lorvarex.domain.interfaces.ConsumedKt;
import com.lorvarex.util.Util;

import java.util.Comparator;

public final class MedDaysRemainingComparator implements Comparator {
    public static final MedDaysRemainingComparator INSTANCE = new MedDaysRemainingComparator();

    @Override public final int compare(Object left, Object right) {
        return Util.compareNullable(ConsumedKt.getDaysRemaining((Med)left), ConsumedKt.getDaysRemaining((Med)right));
    }
}
