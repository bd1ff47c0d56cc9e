/*
 * Runs queued background work that either applies a pending login or upgrades legacy local data,
 * then pushes it into the synced document store. onHandleWork drops the intent while either the
 * static login flag or the migration flag is set. runTasks handles a pending session first and
 * returns, passing a listener that re-enters runTasks once sync reports back. Only then do the
 * ordered migrators run, the synced store get set up, and the day summaries, occurrences, schedule
 * dates and level get rebuilt. The static fields of LoginTask and MigrationTask are the state
 * shared across these steps, and onCreate must inject both databases before any work runs.
 */
package com.lorvarex.notifications;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.core.app.MangoJobIntentService;

import app.init.DayExtraAddRunnable;
import app.init.LevelAssignTask;
import app.init.LoginFailedRunnable;
import app.init.LoginSuccessRunnable;
import app.init.MigrationSaveAllBlock;
import app.init.MigrationSaveBlock;
import app.init.ScheduleDatesUpdateRunnable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.MangoApp;
import com.lorvarex.domain.CareRecipient;
import com.lorvarex.domain.Day;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;
import com.lorvarex.globals.Const;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.MangoLookup;
import com.lorvarex.globals.migration.Hydrate;
import com.lorvarex.globals.migration.Migrator;
import com.lorvarex.initialization.LoginTask;
import com.lorvarex.initialization.MigrationTask;
import com.lorvarex.nosql.couchbase.CouchDB;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.persistence.sql.DaySumDataSource;
import com.lorvarex.persistence.sql.OccurrenceDataSource;
import com.lorvarex.serialization.Serializer;
import com.lorvarex.struct.DaySummary;
import com.lorvarex.struct.DupedDose;
import com.lorvarex.struct.Level;
import com.lorvarex.struct.Session;
import com.lorvarex.struct.TakeTuple;
import com.lorvarex.util.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class TaskService extends MangoJobIntentService {

    /**
     * Set by injection in onCreate and null before it; the login branch and the migration branch
     * both use it.
     */
    @Inject public CouchDB couchDb;
    @Inject public SQLiteDB sqliteDb;

    /**
     * Enqueues the intent under one fixed job id, since JobIntentService expects the same id for
     * every enqueue of the same service class.
     */
    public static void startTask(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, TaskService.class, Const.JOB_ID_TASKS, intent);
    }

    @Override
    public void onHandleWork(Intent intent) {
        FirebaseCrashlytics.getInstance().log("3 TaskService onHandleIntent: " +
                "isLoggingIn? " + LoginTask.sessionActive + ", isMigrating?" + MigrationTask.migrationRunning);

        // The intent is dropped, not re-queued; a running login re-enters runTasks through its own
        // listener instead.
        if (LoginTask.sessionActive || MigrationTask.migrationRunning) {
            FirebaseCrashlytics.getInstance().log("3 TaskService onHandleIntent: task already running, stopping this service");
            return;
        }

        runTasks(intent);
    }

    /**
     * Runs at most one branch per call for a pending login, because that branch returns before the
     * migration checks and relies on the listener to call back here with the same intent.
     */
    public final void runTasks(Intent intent) {
        if (LoginTask.hasSession()) {
            CouchDB couch = this.couchDb;
            // Runs the remaining tasks again once the login has finished
            LoginTask.LoginListener listener = () -> runTasks(intent);
            // Raised before the wipe so intents that arrive during login are turned away by
            // onHandleWork.
            LoginTask.sessionActive = true;
            LoginTask.crashlytics.log("3 LoginTask Login starting...");
            try {
                // The app is wiped (replication stopped, database deleted) before new credentials
                // are applied. Nothing from earlier data reaches the new sync.
                Mango.wipeApp();
                couch.setRemoteUrl(LoginTask.accountId, LoginTask.couchToken, LoginTask.couchUrl);
                couch.openDatabase();
                // Both sync callbacks receive the listener, so the migration work below waits
                // until sync has finished.
                couch.sync(new LoginSuccessRunnable(couch, listener), new LoginFailedRunnable(listener));
                return;
            } catch (Exception e) {
                // The session is cleared and the app wiped again so a half-applied login leaves no
                // credentials or data, then the failure is rethrown unchecked.
                LoginTask.clearSession();
                Mango.wipeApp();
                LoginTask.crashlytics.recordException(e);
                throw new RuntimeException(e);
            }
        }

        if (MigrationTask.needsLegacyMigration(sqliteDb)) {
            SQLiteDB db = this.sqliteDb;
            CouchDB couch = this.couchDb;
            // Raised before any reads; it is lowered only on the empty-user path or at the end of
            // this branch.
            MigrationTask.migrationRunning = true;
            List<Map<String, Object>> users = db.listDocuments(User.class);
            // With no user document there is nothing to key the migrators by, so the flag is
            // lowered and nothing runs.
            if (users.isEmpty()) {
                MigrationTask.migrationRunning = false;
            } else {
                // The first user document's iden is the key for every migrator and for each later
                // user-document read.
                String iden = (String) users.get(0).get("iden");
                // Listed in ascending version order; each migrator's acceptor decides whether it
                // runs, and only version 5 also gets the synced store.
                ArrayList<Migrator> migrators = new ArrayList<>();
                migrators.add(new MigrationTask.MigrateToVersion1(db, iden));
                migrators.add(new MigrationTask.MigrateToVersion2(db, iden));
                migrators.add(new MigrationTask.MigrateToVersion3(db, iden));
                migrators.add(new MigrationTask.MigrateToVersion4(db, iden));
                migrators.add(new MigrationTask.MigrateToVersion5(db, iden, couch));
                migrators.add(new MigrationTask.MigrateToVersion6(db, iden));
                migrators.add(new MigrationTask.MigrateToVersion7(db, iden));
                migrators.add(new MigrationTask.MigrateToVersion8(db, iden));
                migrators.add(new MigrationTask.MigrateToVersion9(db, iden));
                migrators.add(new MigrationTask.MigrateToVersion10(db, iden));
                migrators.add(new MigrationTask.MigrateToVersion11(db, iden));
                migrators.add(new MigrationTask.MigrateToVersion12(db, iden));
                migrators.add(new MigrationTask.MigrateToVersion13(db, iden));
                migrators.add(new MigrationTask.MigrateToVersion14(db, iden));
                migrators.add(new MigrationTask.MigrateToVersion15(db, iden));
                migrators.add(new MigrationTask.MigrateToVersion16(db, iden));
                migrators.add(new MigrationTask.MigrateToVersion17(db, iden));
                for (Migrator migrator : migrators) {
                    if (!migrator.acceptor()) {
                        continue;
                    }
                    int modelVersion = migrator.migrate();
                    // A result of -1 records no version, so the user document is not rewritten and
                    // this step does not mark migrations as applied.
                    if (modelVersion == -1) {
                        continue;
                    }
                    // The returned version is saved after each migrator in its own transaction, so
                    // two steps that apply write their versions one after the other.
                    Map<String, Object> userDoc = db.readDocument(iden);
                    userDoc.put("modelVersion", modelVersion);
                    db.runInTransaction(new MigrationSaveBlock(db, userDoc, iden));
                    MigrationTask.migrationsApplied = true;
                }
                // Captured before the version-17 block, so when that block alone sets
                // migrationsApplied the synced-store setup below is skipped in this run.
                boolean migrated = MigrationTask.migrationsApplied;
                // Resaves the user and every care recipient in one transaction, then copies their
                // attributes to the synced store; clearing the flag lets this run once.
                if (MigrationTask.modelVersion17Migrated) {
                    Map<String, Object> userDoc = db.readDocument(iden);
                    List<Map<String, Object>> recipientDocs = db.listDocuments(CareRecipient.class);
                    db.runInTransaction(new MigrationSaveAllBlock(db, userDoc, iden, recipientDocs));
                    couch.storeAttributes(db.readDocument(iden));
                    for (Map<String, Object> recipientDoc : db.listDocuments(CareRecipient.class)) {
                        couch.storeAttributes(recipientDoc);
                    }
                    MigrationTask.modelVersion17Migrated = false;
                    MigrationTask.migrationsApplied = true;
                }
                if (migrated) {
                    User userFromDb = MangoORM.getUserFromDb(iden);
                    Map<String, String> credentials = MigrationTask.couchConfig;
                    DecimalFormat decimalFormat = Util.oneDecimalFormat;
                    // New credentials are stored only when the migration left a non-empty config;
                    // otherwise Session keeps its current values.
                    if (credentials != null && !credentials.isEmpty()) {
                        Session.updateCouchCreds(MigrationTask.couchConfig.get("couchUrl"),
                                MigrationTask.couchConfig.get("couchPassword"),
                                MigrationTask.couchConfig.get("token"));
                    }
                    Session.setShouldMigratePrograms(MigrationTask.shouldMigratePrograms);
                    Session.setShouldSendLevelToServer(true);
                    List<CareRecipient> careRecipients = MangoORM.getCareRecipients();
                    // Order: open, save user and recipients, install hydrators, then
                    // start.
                    couch.setRemoteUrl(userFromDb.getIden(), Session.getCouchPassword(), Session.getCouchUrl());
                    couch.openDatabase();
                    couch.storeAnchor(userFromDb);
                    for (CareRecipient recipient : careRecipients) {
                        couch.storeAnchor(recipient);
                    }
                    Hydrate.installHydrators(couch);
                    couch.startContinuousPush();
                }
                if (MigrationTask.legacyDataMigrated) {
                    MangoORM.getUser().backfillDays();
                    ArrayList<String> dayJsons = (ArrayList) db.listJsonOfType(Day.class);
                    if (!dayJsons.isEmpty()) {
                        LocalDate today = new LocalDate();
                        Serializer serializer = MangoApp.instance.component.getSerializer();
                        HashMap startDates = new HashMap<>();
                        HashMap endDates = new HashMap<>();
                        HashMap occurrences = new HashMap<>();
                        // Both tables are emptied first, so after the loop they hold only what the
                        // current Day documents produce.
                        DaySumDataSource.wipe();
                        OccurrenceDataSource.wipe();
                        DateTime dateForVersion = MangoORM.getUser().getDateForVersion("2.5.1 (81)");
                        // Days on or before this cutoff get duplicate doses removed; with no
                        // recorded version date the cutoff is today.
                        LocalDate versionDate = dateForVersion == null ? new LocalDate() : dateForVersion.toLocalDate();
                        for (String dayJson : dayJsons) {
                            Day day = serializer.deserialize(dayJson, Day.class);
                            // Days without a date are skipped entirely and add nothing to
                            // summaries, occurrences or schedule dates.
                            if (day.getDate() == null) {
                                continue;
                            }
                            boolean changed = !day.getDate().isAfter(versionDate) ? DupedDose.removeDupedDoses(day) : false;
                            // Today and later days are left as stored; only past days get their
                            // points checked.
                            if (day.getDate().isBefore(today)) {
                                // Credit points missing from the stored total as extra points
                                day.updateDoses();
                                int points = day.getPoints();
                                int storedTotal = day.getExtra() + points;
                                int calculateMedPointsSimple = day.calculateMedPointsSimple();
                                int medAndHabitPoints = day.calculateHabitPointsSimple() + calculateMedPointsSimple;
                                int calculatedPoints = day.calculateCheckInPointsSimple() + medAndHabitPoints;
                                // The extra term cancels, so this equals calculatedPoints minus
                                // points; e.g. points 10, extra 3 and calculated 14 give 3 + 14 -
                                // 13 = 4 extra points, while a negative result changes nothing.
                                int missingPoints = day.getExtra() + calculatedPoints - storedTotal;
                                if (missingPoints > 0) {
                                    MangoORM.transact(new DayExtraAddRunnable(day, missingPoints));
                                    changed = true;
                                }
                            }
                            // Only days changed by deduplication or extra points are written back
                            // to the synced store.
                            if (changed) {
                                couch.storeAnchor(day);
                            }
                            DaySummary daySummary = day.getDaySummary();
                            // Every dated day updates its summary, changed or not, which rebuilds
                            // the table emptied above.
                            DaySumDataSource.update(daySummary);
                            String dateKey = OccurrenceDataSource.getDateFormat().print(day.getDate());
                            // Occurrences are keyed by formatted date and then by breakdown key,
                            // so two Day documents with the same date add their TakeTuples into
                            // one entry.
                            if (!occurrences.containsKey(dateKey)) {
                                occurrences.put(dateKey, new HashMap<>());
                            }
                            if (daySummary.getBreakdown() != null) {
                                for (String key : daySummary.getBreakdown().keySet()) {
                                    if (!((Map) occurrences.get(dateKey)).containsKey(key)) {
                                        ((Map) occurrences.get(dateKey)).put(key, new TakeTuple());
                                    }
                                    ((TakeTuple) ((Map) occurrences.get(dateKey)).get(key))
                                            .add((TakeTuple) daySummary.getBreakdown().get(key));
                                }
                            }
                            // For each schedulable id this keeps the earliest day as start and the
                            // latest as end; doses on days d2, d1, d3 give start d1 and end d3 in
                            // any order.
                            for (Dose dose : day.getDoses()) {
                                if (!startDates.containsKey(dose.getSchedulableID())
                                        || ((LocalDate) startDates.get(dose.getSchedulableID())).isAfter(day.getDate())) {
                                    startDates.put(dose.getSchedulableID(), day.getDate());
                                }
                                // An existing end date that is the same as or later than this day
                                // is kept.
                                if (endDates.containsKey(dose.getSchedulableID())
                                        && !((LocalDate) endDates.get(dose.getSchedulableID())).isBefore(day.getDate())) {
                                    continue;
                                }
                                endDates.put(dose.getSchedulableID(), day.getDate());
                            }
                        }
                        // Written once after all days, so each date's totals include every Day
                        // document for that date.
                        OccurrenceDataSource.updateAll(occurrences);
                        User user = MangoORM.getUser();
                        MangoORM.transact(new ScheduleDatesUpdateRunnable(user, startDates, endDates));
                        // The level comes from the rebuilt point total and is only ever raised,
                        // never lowered.
                        Level levelForPoints = MangoLookup.getLevelForPoints(DaySumDataSource.pointTotal());
                        if (levelForPoints.getLevel() > user.getLevel()) {
                            MangoORM.transact(new LevelAssignTask(user, levelForPoints));
                        }
                        MigrationTask.legacyDataMigrated = false;
                        // Cleared after the rewrites so later reads load the updated days instead
                        // of cached copies.
                        MangoORM.clearDayCache();
                    }
                    MigrationTask.migrationsApplied = true;
                }
                // Lowered at the end so onHandleWork accepts later intents.
                MigrationTask.migrationRunning = false;
            }
        }

        FirebaseCrashlytics.getInstance().log("3 TaskService complete, stopping service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs after super.onCreate and before any work is handled, which fills couchDb
        // and sqliteDb.
        MangoApp.instance.component.inject(this);
    }
}
