/*
 * This shared LiveData Observer accepts any emitted value, including null, without casting it, and
 * takes no action on it.
 */
package app.home.observers;

import androidx.lifecycle.Observer;

import com.lorvarex.features.home.ui.fragments.MyHealthFragment;

public final class MyHealthObserver implements Observer {
    public static final MyHealthObserver INSTANCE = new MyHealthObserver();

    @Override
    final public void onChanged(Object obj) {
        int defaultIndex = MyHealthFragment.DEFAULT_INDEX;
    }
}
