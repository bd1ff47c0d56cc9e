/*
 * Runs after login replication succeeds. It reads the reduxUser document from Couchbase Lite,
 * takes its modelVersion and lastModifiedBy, and picks one of three paths. Versions above 17 wipe
 * the app, set the loginErrorDowngrade flag and complete login. Versions below 17 copy the
 * document into the SQLite store. Exactly 17 installs hydrators, migrates the user, clears
 * ingredient ids and starts the interaction load. Any exception clears the session, wipes the app,
 * records the error and is rethrown.
 */
package app.init;

import com.couchbase.lite.Document;
import com.lorvarex.MangoApp;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.domain.CheckIn;
import com.lorvarex.domain.LilMed;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.CaregiverState;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.migration.Hydrate;
import com.lorvarex.initialization.LoginTask;
import com.lorvarex.initialization.MigrationTask;
import com.lorvarex.nosql.couchbase.CouchDB;
import com.lorvarex.struct.Session;

import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public final class LoginSuccessRunnable implements Runnable {

    public final CouchDB couchDb;

    public final LoginTask.LoginListener listener;

    public LoginSuccessRunnable(CouchDB couchDb, LoginTask.LoginListener listener) {
        this.couchDb = couchDb;
        this.listener = listener;
    }

    @Override
    public void run() {
        CouchDB couchDb = this.couchDb;
        LoginTask.LoginListener listener = this.listener;
        LoginTask.crashlytics.log("3 LoginTask loginReplicationSuccess");

        try {
            // -1 stands for a missing modelVersion and takes the below-17 branch, so a missing
            // document saves nothing but still completes login.
            int version = -1;
            String lastModifiedBy = null;
            Document reduxUserDoc = couchDb.database.getDocument("reduxUser");
            // Session credentials come from LoginTask's static fields and are set before any
            // branch, the downgrade path included.
            Session.updateCouchCreds(LoginTask.couchUrl, LoginTask.couchToken, LoginTask.token);
            if (reduxUserDoc != null && reduxUserDoc.getProperties() != null && reduxUserDoc.getProperties().containsKey("modelVersion")) {
                // Read through Number, so any stored numeric type works; e.g. 17.0 becomes 17.
                version = ((Number) reduxUserDoc.getProperties().get("modelVersion")).intValue();
            }
            if (reduxUserDoc != null && reduxUserDoc.getProperties() != null && reduxUserDoc.getProperties().containsKey("lastModifiedBy")) {
                lastModifiedBy = (String) reduxUserDoc.getProperties().get("lastModifiedBy");
            }
            // Set when lastModifiedBy is absent or not android and the version is 7 or more; e.g.
            // version 9 from web sets it, version 9 from android does not.
            if ((lastModifiedBy == null || !lastModifiedBy.equals("android")) && version >= 7) {
                MigrationTask.modelVersion17Migrated = true;
            }
            // Data written by a newer model version than this app supports
            if (version > 17) {
                Mango.wipeApp();
                Mango.getPrefs().edit().putBoolean("loginErrorDowngrade", true).apply();
                LoginTask.completeLogin(listener);
            } else {
                MigrationTask.legacyDataMigrated = true;
                // This also covers the -1 of a missing field; the raw properties are saved under
                // their own iden value.
                if (version < 17) {
                    if (reduxUserDoc != null && reduxUserDoc.getProperties() != null) {
                        MangoApp.instance.component.getSqliteDb().saveDocument(reduxUserDoc.getProperties(), (String) reduxUserDoc.getProperties().get("iden"));
                    }
                } else {
                    Hydrate.installHydrators(couchDb);
                    couchDb.migrateReduxUser();
                    // addAll below extends this list. With caregiving enabled, it gathers the meds
                    // of each active check-in's care recipient and skips check-ins that have none.
                    List<LilMed> allMeds = MangoORM.getUser().getMeds();
                    if (MangoORM.getUser().getCaregiverState() == CaregiverState.Enabled) {
                        Iterator it = MangoORM.getUser().getActiveCheckIns().iterator();
                        while (it.hasNext()) {
                            CheckIn checkIn = (CheckIn) it.next();
                            if (checkIn.getCareRecipient() != null) {
                                allMeds.addAll(checkIn.getCareRecipient().getMeds());
                            }
                        }
                    }
                    // One transaction clears ingredient ids on both the user's and the recipients'
                    // meds before the same list goes to the interaction load.
                    MangoORM.transact(new ClearIngredientIdsRunnable(allMeds));
                    // The interaction load runs on Schedulers.io() and login does not wait for it;
                    // its errors are only logged.
                    Mango.loadDrugInteractionWeb(allMeds).subscribeOn(Schedulers.io()).subscribe(LoginPairConsumer.INSTANCE, LoginTask.crashlytics::recordException);
                    Session.setShouldSendLevelToServer(true);
                }
                // Reached on both the below-17 and the 17 paths; the analytics event is sent after
                // the listener is told and links the current user id with LoginTask.oldUserId.
                LoginTask.completeLogin(listener);
                new Analytics(Event.LoginSuccess).withCurrentAndOldIds(MangoORM.getUser().iden, LoginTask.oldUserId).captureWithoutKiss();
            }
        } catch (Exception e) {
            // Cleanup runs in the order session, app data, then report; rethrowing as
            // RuntimeException passes the error to whatever thread runs this.
            LoginTask.clearSession();
            Mango.wipeApp();
            LoginTask.crashlytics.recordException(e);
            throw new RuntimeException(e);
        }
    }
}
