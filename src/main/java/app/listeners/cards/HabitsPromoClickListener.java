/*
 * Opens the habit list from the promo card, setting fromPromoCard on the fragment before it is
 * pushed.
 */
package app.listeners.cards;

import android.view.View;

import com.lorvarex.ui.activities.BaseActivity;
import com.lorvarex.ui.fragments.habits.HabitListFragment;
import com.lorvarex.ui.views.cards.HabitsPromoCardView;

/**
 * Opens the habit list from the habits promo card
 */
public final class HabitsPromoClickListener implements View.OnClickListener {

    public final HabitsPromoCardView cardView;

    public HabitsPromoClickListener(HabitsPromoCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity mainActivity = cardView.getMainActivity();
        HabitListFragment fragment = new HabitListFragment();
        // The flag is set before pushFragment so it is already in place when the fragment is
        // shown.
        fragment.fromPromoCard = true;
        mainActivity.pushFragment(fragment);
    }
}
