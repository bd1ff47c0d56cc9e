/*
 * Orders Sample objects by their dates; the shared instance holds no state.
 */
package app.ui.listeners;

import com.lorvarex.domain.Sample;
import com.lorvarex.ui.adapters.RecordedLogAdapter;

import java.util.Comparator;

public final class SampleDateComparator implements Comparator {
    public static final SampleDateComparator instance = new SampleDateComparator();

    // newest sample first
    @Override public final int compare(Object left, Object right) {
        Sample sample = (Sample)left;
        Sample other = (Sample)right;
        int defaultType = RecordedLogAdapter.defaultType;
        // The operands are swapped, which reverses natural date order: with left dated 1 and right
        // dated 2 the result is positive, so 2 sorts first.
        return other.getDate().compareTo(sample.getDate());
    }
}
