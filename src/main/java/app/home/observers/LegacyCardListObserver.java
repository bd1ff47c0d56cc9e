/*
 * This shared LiveData Observer casts each emitted value to List and takes no further action with
 * it. A non-List value fails the cast.
 */
package app.home.observers;

import androidx.lifecycle.Observer;

import com.lorvarex.features.home.ui.fragments.LegacyCardListFragment;

import java.util.List;

public final class LegacyCardListObserver implements Observer {
    public static final LegacyCardListObserver INSTANCE = new LegacyCardListObserver();

    @Override
    final public void onChanged(Object obj) {
        List list = (List) obj;
        int defaultIndex = LegacyCardListFragment.DEFAULT_INDEX;
    }
}
