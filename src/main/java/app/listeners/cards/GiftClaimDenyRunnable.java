/*
 * Runnable bound to one WinCardView whose run logs the gift-claim deny tap event.
 */
package app.listeners.cards;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.cards.WinCardView;

public final class GiftClaimDenyRunnable implements Runnable {
    public final WinCardView card;

    @Override
    public final void run() {
        // The event is logged first, so the deny tap is recorded before run ends.
        Event.log(Event.GiftClaimCardDenyTapped);
        // Always ends in a NullPointerException.
        throw null;
    }

    public GiftClaimDenyRunnable(WinCardView card) {
        this.card = card;
    }
}
