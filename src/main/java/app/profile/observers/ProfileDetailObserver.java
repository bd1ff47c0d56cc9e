/*
 * This shared LiveData Observer receives each emitted value without casting or checking it, and
 * performs no action with that value.
 */
package app.profile.observers;

import androidx.lifecycle.Observer;

import com.lorvarex.features.profile.ui.fragments.ProfileDetailFragment;

public final class ProfileDetailObserver implements Observer {
    public static final ProfileDetailObserver INSTANCE = new ProfileDetailObserver();

    @Override
    final public void onChanged(Object obj) {
        int pageTitleResNone = ProfileDetailFragment.PAGE_TITLE_RES_NONE;
    }
}
