/*
 * Shared Runnable that requests an auth token for the current user through MangoAppInitialization,
 * using the API client from the app's component.
 */
package app.ui.listeners2;

import com.lorvarex.MangoApp;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.initialization.MangoAppInitialization;

public final class ReinitializeAppTask implements Runnable {

    public static final ReinitializeAppTask instance = new ReinitializeAppTask();

    @Override
    public final void run() {
        MangoAppInitialization.requestAuthToken(
                MangoApp.instance.component.getApiClient(),
                MangoORM.getUser()
        );
    }
}
