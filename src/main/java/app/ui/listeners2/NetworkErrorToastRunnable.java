/*
 * Shared stateless runnable that shows the network_unavailable string as a long toast through the
 * application instance, so it needs no activity or fragment when run.
 */
package app.ui.listeners2;

import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.R;

/**
 * Shows the network error toast
 **/
public final class NetworkErrorToastRunnable implements Runnable {

    public static final NetworkErrorToastRunnable INSTANCE = new NetworkErrorToastRunnable();

    private NetworkErrorToastRunnable() {}

    @Override
    public final void run() {
        Toast.makeText(MangoApp.instance, R.string.network_unavailable, Toast.LENGTH_LONG)
                .show();
    }
}
