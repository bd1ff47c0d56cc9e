/*
 * This shared LiveData Observer takes each emitted value without a cast or null check. Receiving
 * it triggers no further work in this class.
 */
package app.home.observers;

import androidx.lifecycle.Observer;

import com.lorvarex.features.home.ui.fragments.TreatmentOverviewCardListFragment;

public final class TreatmentOverviewRefreshObserver implements Observer {
    public static final TreatmentOverviewRefreshObserver INSTANCE = new TreatmentOverviewRefreshObserver();

    @Override
    final public void onChanged(Object obj) {
        int zeroIndex = TreatmentOverviewCardListFragment.ZERO_INDEX;
    }
}
