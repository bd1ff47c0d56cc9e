/*
 * Pushes a detail fragment for the check-in captured at construction onto the card's activity.
 */
package app.listeners.cards;

import android.view.View;

import com.lorvarex.domain.CheckIn;
import com.lorvarex.ui.fragments.meds.CheckInDetailFragment;
import com.lorvarex.ui.views.cards.CareRecipientsCardView;

/**
 * Opens the detail screen for a check-in.
 */
public final class CheckInDetailClickListener implements View.OnClickListener {

    public final CareRecipientsCardView cardView;
    public final CheckIn checkIn;

    public CheckInDetailClickListener(CareRecipientsCardView cardView, CheckIn checkIn) {
        this.cardView = cardView;
        this.checkIn = checkIn;
    }

    @Override
    public final void onClick(View v) {
        // Uses pushFragment, while the schedule card's check-in listener opens the same fragment
        // with presentFragment.
        cardView.getMainActivity().pushFragment(CheckInDetailFragment.newInstance(checkIn));
    }
}
