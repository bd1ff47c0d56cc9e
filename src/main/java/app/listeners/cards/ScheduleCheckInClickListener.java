/*
 * Presents the detail fragment for the check-in captured when the listener was made, using the
 * schedule card's activity.
 */
package app.listeners.cards;

import android.view.View;

import com.lorvarex.domain.CheckIn;
import com.lorvarex.ui.fragments.meds.CheckInDetailFragment;
import com.lorvarex.ui.views.cards.ScheduleCardView;

/**
 * Opens the detail screen for a check-in on the schedule card
 */
public final class ScheduleCheckInClickListener implements View.OnClickListener {

    public final ScheduleCardView cardView;
    public final CheckIn checkIn;

    public ScheduleCheckInClickListener(ScheduleCardView cardView, CheckIn checkIn) {
        this.cardView = cardView;
        this.checkIn = checkIn;
    }

    @Override
    public final void onClick(View v) {
        // Uses presentFragment, while the care-recipients card's detail listener pushes the same
        // fragment.
        cardView.getMainActivity().presentFragment(CheckInDetailFragment.newInstance(checkIn));
    }
}
