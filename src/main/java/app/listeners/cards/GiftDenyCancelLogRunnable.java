/*
 * Logs the cancel tap on the gift-claim deny warning; the shared instance holds no state, so it
 * can be reused.
 */
package app.listeners.cards;

import com.lorvarex.globals.enums.Event;

public final class GiftDenyCancelLogRunnable implements Runnable {

    public static final GiftDenyCancelLogRunnable instance = new GiftDenyCancelLogRunnable();

    @Override
    public final void run() {
        Event.log(Event.GiftClaimCardDenyWarningCancelTapped);
    }
}
