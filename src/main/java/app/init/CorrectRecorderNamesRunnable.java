/*
 * Stateless runnable, shared through INSTANCE, that asks the current user from MangoORM to correct
 * its recorder names each time it runs.
 */
package app.init;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.initialization.MangoAppInitialization;

public final class CorrectRecorderNamesRunnable implements Runnable {

    public static final CorrectRecorderNamesRunnable INSTANCE = new CorrectRecorderNamesRunnable();

    @Override
    public void run() {
        boolean debug = MangoAppInitialization.initialized;
        MangoORM.getUser().correctRecorderNames();
    }

}
