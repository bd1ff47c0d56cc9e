/*
 * A stateless Runnable singleton whose run fetches the current user through MangoORM.getUser() and
 * sets that user's showSplashTOS flag to false.
 */
package app.refill;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.views.SplashTermsActivationView;

public final class DismissSplashTosOnYesTask implements Runnable {
    public static final DismissSplashTosOnYesTask INSTANCE = new DismissSplashTosOnYesTask();

    @Override
    public final void run() {
        int initFlag = SplashTermsActivationView.UNSET;
        MangoORM.getUser().setShowSplashTOS(false);
    }
}
