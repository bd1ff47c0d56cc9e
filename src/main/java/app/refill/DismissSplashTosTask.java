/*
 * A shared Runnable with no fields that, each time it runs, clears the current user's
 * showSplashTOS flag through setShowSplashTOS(false).
 */
package app.refill;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.views.SplashTermsActivationView;

public final class DismissSplashTosTask implements Runnable {
    public static final DismissSplashTosTask INSTANCE = new DismissSplashTosTask();

    @Override
    public final void run() {
        int initFlag = SplashTermsActivationView.UNSET;
        MangoORM.getUser().setShowSplashTOS(false);
    }
}
