/*
 * Opens the history screen from the history card and then logs the tap.
 */
package app.listeners.cards;

import android.view.View;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.fragments.HistoryFragment;
import com.lorvarex.ui.views.cards.HistoryCardView;

public final class HistoryCardClickListener implements View.OnClickListener {
    public final HistoryCardView cardView;

    public HistoryCardClickListener(HistoryCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onClick(View v) {
        // A new HistoryFragment is presented on each tap, and the event is logged after the
        // fragment is requested.
        cardView.getMainActivity().presentFragment(new HistoryFragment());

        Event.log(Event.CardHistoryTapped);
    }
}
