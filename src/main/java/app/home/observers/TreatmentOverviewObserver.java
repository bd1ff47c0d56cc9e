/*
 * This shared LiveData Observer accepts any emitted value, including null, without casting or
 * inspecting it, and performs no action with it.
 */
package app.home.observers;

import androidx.lifecycle.Observer;

import com.lorvarex.features.home.ui.fragments.TreatmentOverviewCardListFragment;

public final class TreatmentOverviewObserver implements Observer {
    public static final TreatmentOverviewObserver INSTANCE = new TreatmentOverviewObserver();

    @Override
    final public void onChanged(Object obj) {
        int zeroIndex = TreatmentOverviewCardListFragment.ZERO_INDEX;
    }
}
