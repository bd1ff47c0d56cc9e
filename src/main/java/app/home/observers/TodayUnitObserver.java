/*
 * This shared LiveData Observer receives kotlin Unit signals: each emitted value is cast to Unit
 * and no further action follows.
 */
package app.home.observers;

import androidx.lifecycle.Observer;

import com.lorvarex.features.home.ui.fragments.TodayFragment;

import kotlin.Unit;

public final class TodayUnitObserver implements Observer {
    public static final TodayUnitObserver INSTANCE = new TodayUnitObserver();

    @Override
    final public void onChanged(Object obj) {
        Unit unit = (Unit) obj;
        int defaultIndex = TodayFragment.DEFAULT_INDEX;
    }
}
