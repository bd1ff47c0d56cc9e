/*
 * This Kotlin predicate keeps every Schedulable that is not a SymptomTracker by returning TRUE,
 * and returns FALSE for trackers.
 */
package app.sorting;

import com.lorvarex.domain.SymptomTracker;
import com.lorvarex.domain.User;
import com.lorvarex.domain.interfaces.Schedulable;

import kotlin.jvm.functions.Function1;

public final class NonTrackerFilter implements Function1 {
    public static final NonTrackerFilter INSTANCE = new NonTrackerFilter();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Schedulable schedulable = (Schedulable) obj;
        int baseValue = User.ZERO;
        // instanceof is false for null, so a null element counts as a non-tracker and yields TRUE.
        if (!(schedulable instanceof SymptomTracker)) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
