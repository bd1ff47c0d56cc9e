/*
 * Shared error consumer for the deny request. Any throwable only logs GiftDenyNetworkUnavailable,
 * with no toast and no change to the win.
 */
package app.ui.listeners2;

import com.lorvarex.globals.enums.Event;

import io.reactivex.functions.Consumer;

/**
 * Gift denial error
 **/
public final class GiftDenyErrorHandler implements Consumer<Throwable> {

    public static final GiftDenyErrorHandler INSTANCE = new GiftDenyErrorHandler();

    private GiftDenyErrorHandler() {}

    @Override
    public final void accept(final Throwable throwable) {
        Event.log(Event.GiftDenyNetworkUnavailable);
    }
}
