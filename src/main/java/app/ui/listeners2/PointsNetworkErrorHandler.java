/*
 * Error consumer for the points request. Whatever the throwable, it calls
 * DialogManager.dismissAndShowNext, shows the fragment's no-network view and shows a long
 * network_unavailable toast through the application instance.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.PointsFragment;

import io.reactivex.functions.Consumer;

/**
 * Points network error
 **/
public final class PointsNetworkErrorHandler implements Consumer<Throwable> {

    private final PointsFragment fragment;

    public PointsNetworkErrorHandler(final PointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Throwable throwable) {
        DialogManager.dismissAndShowNext();
        // The fragment's noNetwork view is read when the error arrives, not when this handler is
        // built.
        fragment.noNetwork.setVisibility(View.VISIBLE);
        Toast.makeText(
                        MangoApp.instance,
                        R.string.network_unavailable,
                        Toast.LENGTH_LONG)
                .show();
    }
}
