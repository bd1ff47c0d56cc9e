/*
 * Runnable that makes sure an apothecary record exists, then starts the pollers with the given
 * client. When the session asks for it, it also updates partner programs from the user's programs.
 */
package app.init;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.Mango;
import com.lorvarex.initialization.MangoAppInitialization;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.polling.Pollers;
import com.lorvarex.struct.Session;

public final class PollerStartRunnable implements Runnable {

    public final MangoApiClient client;

    public PollerStartRunnable(MangoApiClient client) {
        this.client = client;
    }

    public void run() {
        MangoApiClient client = this.client;
        boolean debug = MangoAppInitialization.initialized;
        if (MangoORM.getApothecary() == null) {
            // Created inside a transaction only when missing, so repeated runs keep a single
            // apothecary.
            MangoORM.transact(MangoORM::apothecaryCreate);
        }
        Pollers.startPolling(client);
        if (Session.getShouldMigratePrograms()) {
            // blockingSubscribe keeps run on the calling thread until the program update finishes
            // or fails.
            Mango.updatePartnerPrograms(MangoORM.getUser().getPrograms()).blockingSubscribe();
        }
    }

}
