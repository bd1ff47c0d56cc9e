/*
 * Switches the home screen to the rewards destination and logs the tap. The card's context must be
 * a HomeActivity, or the cast throws ClassCastException.
 */
package app.listeners.cards;

import android.view.View;

import com.lorvarex.R;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.cards.PointsCardView;

/**
 * Opens the rewards tab when the points card is tapped.
 */
public final class PointsCardClickListener implements View.OnClickListener {
    public final PointsCardView cardView;

    public PointsCardClickListener(PointsCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onClick(View v) {
        ((HomeActivity) cardView.getContext()).navigateTo(R.id.navigation_rewards, null);

        // The event is logged after navigation has been requested.
        Event.log(Event.CardPointsTapped);
    }
}
