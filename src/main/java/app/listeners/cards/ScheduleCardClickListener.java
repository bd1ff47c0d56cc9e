/*
 * Opens the schedule screen from the schedule card, then logs the card tap and the
 * schedule-appearing event.
 */
package app.listeners.cards;

import android.view.View;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.fragments.ScheduleFragment;
import com.lorvarex.ui.views.cards.ScheduleCardView;

public final class ScheduleCardClickListener implements View.OnClickListener {

    public final ScheduleCardView cardView;

    public ScheduleCardClickListener(ScheduleCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onClick(View v) {
        cardView.getMainActivity().presentFragment(new ScheduleFragment());

        // Both events follow presentFragment, and this listener logs the appear event itself.
        Event.log(Event.CardScheduleTapped);
        Event.log(Event.ScheduleViewWillAppear);
    }
}
