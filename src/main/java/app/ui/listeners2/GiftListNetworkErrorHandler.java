/*
 * Error consumer for the gift list request. Whatever the throwable, it reveals the fragment's
 * no-network view, calls DialogManager.dismissAndShowNext and shows the network unavailable toast
 * through the application instance.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.GiftListFragment;

import io.reactivex.functions.Consumer;

/**
 * Gift list network error
 **/
public final class GiftListNetworkErrorHandler implements Consumer<Throwable> {

    private final GiftListFragment fragment;

    public GiftListNetworkErrorHandler(final GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Throwable throwable) {
        // The fragment's noNetwork view is read when the error arrives, not when this handler is
        // built.
        fragment.noNetwork.setVisibility(View.VISIBLE);
        DialogManager.dismissAndShowNext();
        Toast.makeText(
                        MangoApp.instance,
                        R.string.toast_network_unavailable,
                        Toast.LENGTH_LONG)
                .show();
    }
}
