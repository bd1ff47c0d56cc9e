/*
 * Click listener for an inbox card: each tap presents a new InboxFragment through the card's main
 * activity, then logs the CardInboxTapped event.
 */
package app.listeners.cards;

import android.view.View;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.fragments.InboxFragment;
import com.lorvarex.ui.views.cards.InboxCardView;

public final class InboxCardClickListener implements View.OnClickListener {
    public final InboxCardView card;

    @Override
    public final void onClick(View view) {
        this.card.getMainActivity().presentFragment(new InboxFragment());
        Event.log(Event.CardInboxTapped);
    }

    public InboxCardClickListener(InboxCardView card) {
        this.card = card;
    }
}
