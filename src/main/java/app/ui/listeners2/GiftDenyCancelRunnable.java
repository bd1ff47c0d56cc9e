/*
 * Shared stateless runnable that only logs that the cancel action on the deny warning was tapped;
 * it changes no gift state.
 */
package app.ui.listeners2;

import com.lorvarex.globals.enums.Event;

/**
 * Gift denial cancel runnable
 **/
public final class GiftDenyCancelRunnable implements Runnable {

    public static final GiftDenyCancelRunnable INSTANCE = new GiftDenyCancelRunnable();

    private GiftDenyCancelRunnable() {}

    @Override
    public final void run() {
        Event.log(Event.GiftClaimCardDenyWarningCancelTapped);
    }
}
