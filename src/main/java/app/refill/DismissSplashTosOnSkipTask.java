/*
 * A stateless shared Runnable that, when run, calls setShowSplashTOS(false) on the current user
 * fetched from MangoORM.getUser(). Because it has no fields, one INSTANCE can be reused.
 */
package app.refill;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.views.SplashTermsActivationView;

public final class DismissSplashTosOnSkipTask implements Runnable {
    public static final DismissSplashTosOnSkipTask INSTANCE = new DismissSplashTosOnSkipTask();

    @Override
    public final void run() {
        int initFlag = SplashTermsActivationView.UNSET;
        MangoORM.getUser().setShowSplashTOS(false);
    }
}
