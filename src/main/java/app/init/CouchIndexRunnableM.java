/*
 * Runnable that calls startContinuousPush on the CouchDB passed to its constructor, letting the
 * start be posted to any executor later.
 */
package app.init;

import com.lorvarex.initialization.MangoAppInitialization;
import com.lorvarex.nosql.couchbase.CouchDB;

public final class CouchIndexRunnableM implements Runnable {

    /**
     * Held by reference and read at run time; it must be non-null by the time run is called.
     */
    public final CouchDB couchDb;

    public CouchIndexRunnableM(CouchDB couchDb) {
        this.couchDb = couchDb;
    }

    @Override
    public void run() {
        CouchDB couchDb = this.couchDb;
        boolean debug = MangoAppInitialization.initialized;
        couchDb.startContinuousPush();
    }
}
