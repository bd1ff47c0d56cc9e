/*
 * An identity Function for lists: the input is cast to List and the same object is returned. A
 * null or empty list passes through unchanged.
 */
package app.home.transforms;

import androidx.arch.core.util.Function;

import com.lorvarex.features.home.viewmodels.TreatmentOverviewViewModel;

import java.util.List;

public final class TreatmentListMapper implements Function {
    public static final TreatmentListMapper INSTANCE = new TreatmentListMapper();

    @Override
    final public Object apply(Object obj) {
        List list = (List) obj;
        int initialTabIndex = TreatmentOverviewViewModel.INITIAL_TAB_INDEX;
        return list;
    }
}
