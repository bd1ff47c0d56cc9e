/*
 * Shared, stateless error consumer for the gift claim request. Whatever the throwable, it shows
 * the network unavailable toast through the application instance and logs
 * GiftClaimNetworkUnavailable.
 */
package app.ui.listeners2;

import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.globals.enums.Event;

import io.reactivex.functions.Consumer;

/**
 * Gift claim error
 **/
public final class GiftClaimErrorHandler implements Consumer<Throwable> {

    public static final GiftClaimErrorHandler INSTANCE = new GiftClaimErrorHandler();

    private GiftClaimErrorHandler() {}

    @Override
    public final void accept(final Throwable throwable) {
        Toast.makeText(MangoApp.instance, R.string.toast_network_unavailable, Toast.LENGTH_LONG)
                .show();
        Event.log(Event.GiftClaimNetworkUnavailable);
    }
}
