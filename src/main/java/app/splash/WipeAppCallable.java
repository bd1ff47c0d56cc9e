package app.splash;

import com.lorvarex.analytics.Analytics;
import com.lorvarex.globals.Mango;
import com.lorvarex.ui.activities.SplashActivity;

import java.util.concurrent.Callable;

/**
 * One shared stateless instance; call returns Boolean.TRUE once sendEvents and wipeApp both finish
 * without throwing.
 */
public final class WipeAppCallable implements Callable {
    public static final WipeAppCallable instance = new WipeAppCallable();

    @Override public final Object call() {
        // reads a static field of SplashActivity; the value is not used
        int i = SplashActivity.SPLASH_FLAG_START;
        // Analytics.sendEvents runs before Mango.wipeApp, so keep this order.
        Analytics.sendEvents(true);
        Mango.wipeApp();
        return Boolean.TRUE;
    }
}
