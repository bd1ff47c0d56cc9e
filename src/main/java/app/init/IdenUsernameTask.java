/*
 * When run, sets the stored user's username to that same user's iden value, fetching the user from
 * MangoORM for both the read and the write.
 */
package app.init;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.initialization.MangoAppInitialization;

public final class IdenUsernameTask implements Runnable {
    public static final IdenUsernameTask INSTANCE = new IdenUsernameTask();

    @Override
    public final void run() {
        boolean initialized = MangoAppInitialization.initialized;
        MangoORM.getUser().setUsername(MangoORM.getUser().getIden());
    }
}
