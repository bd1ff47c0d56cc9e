/*
 * Each run of this shared Runnable takes the user returned by MangoORM.getUser and sets that
 * user's show-splash-TOS flag to false.
 */
package app.home.callbacks;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;

public final class SplashTosDismisser implements Runnable {
    public static final SplashTosDismisser INSTANCE = new SplashTosDismisser();

    @Override
    final public void run() {
        int defaultIndex = HomeActivity.DEFAULT_INDEX;
        MangoORM.getUser().setShowSplashTOS(false);
    }
}
