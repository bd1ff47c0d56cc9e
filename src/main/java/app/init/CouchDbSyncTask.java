/*
 * Runs a one-shot CouchDB sync whose direction follows MangoAppInitialization.initialized: a push
 * when it is true, otherwise a pull. Each direction is passed two follow-up runnables built on the
 * same database.
 */
package app.init;

import com.lorvarex.initialization.MangoAppInitialization;
import com.lorvarex.nosql.couchbase.CouchDB;

public final class CouchDbSyncTask implements Runnable {
    public final CouchDB couchDb;
    public CouchDbSyncTask(CouchDB couchDb) {
        this.couchDb = couchDb;
    }
    @Override
    public final void run() {
        if (MangoAppInitialization.initialized) {
            couchDb.pushOnce(new CouchIndexRunnableP(couchDb), new CouchIndexRunnableJ(couchDb));
        } else {
            couchDb.pullOnce(new CouchIndexRunnableM(couchDb), new CouchIndexRunnableR(couchDb));
        }
    }
}
