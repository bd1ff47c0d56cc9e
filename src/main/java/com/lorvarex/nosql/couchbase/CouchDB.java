/*
 * Wraps a Couchbase Lite database named by the inherited name field and replicates it with a
 * remote set by setRemoteUrl. The constructor injects the serializer and opens or creates the
 * database, while pullOnce, pushOnce and startContinuousPush fail or do nothing until remoteUrl is
 * set. sync chains a one-shot pull into a one-shot push; a clean pull first resolves conflicted
 * documents, then checks the reduxUser model version and, when hydrators are registered, migrates
 * reduxUser and hydrates all documents. storeAnchor and storeAttributes write on top of each
 * document's current revision and record the new revision id in tendon.
 */
package com.lorvarex.nosql.couchbase;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.couchbase.ConflictResolutionTask;
import app.couchbase.HydrateRowsTask;
import app.couchbase.ReplicationLogger;
import app.couchbase.SaveBasketTask;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.CouchbaseLiteRuntimeException;
import com.couchbase.lite.DatabaseOptions;
import com.couchbase.lite.Document;
import com.couchbase.lite.Manager;
import com.couchbase.lite.Query;
import com.couchbase.lite.QueryEnumerator;
import com.couchbase.lite.QueryRow;
import com.couchbase.lite.SavedRevision;
import com.couchbase.lite.replicator.Replication;
import com.couchbase.lite.support.CouchbaseLiteHttpClientFactory;
import com.couchbase.lite.support.PersistentCookieJar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.MangoApp;
import com.lorvarex.domain.CareRecipient;
import com.lorvarex.domain.Day;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Month;
import com.lorvarex.domain.Quantity;
import com.lorvarex.domain.Recorder;
import com.lorvarex.domain.User;
import com.lorvarex.domain.UserProfile;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.migration.Hydrate;
import com.lorvarex.initialization.MigrationTask;
import com.lorvarex.mangoapi.translation.Hydrator;
import com.lorvarex.nosql.Anchor;
import com.lorvarex.nosql.Database;
import com.lorvarex.nosql.Domain;
import com.lorvarex.serialization.Serializer;
import com.lorvarex.ui.activities.SplashActivity;
import com.lorvarex.util.SSLUtil;
import com.lorvarex.util.Tendon;
import com.lorvarex.util.Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class CouchDB extends Database {
    /**
     * Passed to setMaxRevTreeDepth when the database opens, capping how deep each document's
     * revision tree is kept.
     */
    public static final Integer MAX_REV_TREE_DEPTH = 5;
    /**
     * Type names, produced by Domain.nameForClass, of seven domain classes.
     */
    public static final List<String> SYNCED_TYPES = Arrays.asList(new String[] {
            Domain.nameForClass(User.class),
            Domain.nameForClass(Day.class),
            Domain.nameForClass(Month.class),
            Domain.nameForClass(Recorder.class),
            Domain.nameForClass(CareRecipient.class),
            Domain.nameForClass(Quantity.class),
            Domain.nameForClass(UserProfile.class),
    });

    /**
     * setRemoteUrl splits the scheme from a host on this separator and falls back to defaultScheme
     * when the host has none.
     */
    public static String schemeSeparator = "://";
    public static String defaultScheme = "https";
    public final Object               lock = new Object();
    /**
     * Starts empty; a clean pull runs the reduxUser migration and hydration only when it holds at
     * least one hydrator, and HydrateRowsTask receives it.
     */
    public List<Hydrator> hydrators;
    public Manager      manager;
    public com.couchbase.lite.Database  database;
    /**
     * The continuous push started by startContinuousPush; while non-null it blocks a second one,
     * until stopReplications clears it.
     */
    public Replication pushReplication;
    /**
     * Null until setRemoteUrl builds a valid URL; each replication method returns early, or
     * reports failure, while it is null.
     */
    public URL remoteUrl;
    public Tendon tendon;
    public FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    @Inject
    public Serializer serializer;

    public CouchDB(Manager manager, Tendon tendon, String name) {
        super(name);

        MangoApp.instance.component.inject(this);
        this.manager = manager;
        this.tendon = tendon;
        hydrators = new ArrayList<>();
        // remoteUrl is still null here, so this first open never installs the SSL socket factory;
        // setRemoteUrl reopens for an https remote.
        openDatabase();
    }

    /**
     * Runs an all-documents query and filters by _id in memory, so every document is read whatever
     * the prefix; an empty prefix matches each document with a non-empty _id, and a failed query
     * is recorded and returns an empty list.
     */
    public List<Map<String, Object>> findDocumentsByPrefix(String prefix) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Query allDocsQuery = database.createAllDocumentsQuery();
        allDocsQuery.setAllDocsMode(Query.AllDocsMode.ALL_DOCS);
        QueryEnumerator enumerator = null;
        try {
            enumerator = allDocsQuery.run();
        } catch (CouchbaseLiteException ex) {
            crashlytics.recordException(ex);
            return rows;
        }

        for (QueryRow row : enumerator) {
            Map<String, Object> properties = row.getDocument().getProperties();
            String iden = (String) properties.get("_id");
            if (!TextUtils.isEmpty(iden) && iden.startsWith(prefix)) {
                rows.add(properties);
            }
        }
        return rows;
    }

    /**
     * Adds the character lengths of two JSON renderings, the user properties and the full
     * properties, so user fields count twice; user properties {"a":1} (7 characters) beside full
     * properties {"_id":"x","a":1} (17) give 24.0.
     */
    public double documentSize(Document doc) {
        JSONObject userProperties = new JSONObject(doc.getUserProperties());
        JSONObject json = new JSONObject(doc.getProperties());
        int revisionSize = userProperties.toString().length();
        int jsonSize = json.toString().length();
        return revisionSize + jsonSize;
    }

    /**
     * Acts only when the reduxUser document exists with properties. If its current revision is not
     * yet in tendon's version list for its iden, the revision is recorded and the properties are
     * saved through a SaveBasketTask transaction, after linking med details to alarms when any
     * schedulable lacks a recurrenceRule. Whenever the document exists, Hydrate is reset and a
     * HydrateRowsTask over all documents runs with the hydrators.
     */
    public void migrateReduxUser() {
        boolean docExists = false;
        Document doc = database.getDocument("reduxUser");
        if (doc != null && doc.getProperties() != null && !doc.getProperties().isEmpty()) {
            docExists = true;
            Map<String, Object> properties = doc.getProperties();
            String iden = (String) properties.get("iden");
            if (!tendon.getVersionList(iden).contains(doc.getCurrentRevisionId())) {
                // migrate when any schedulable still lacks a recurrence rule
                boolean migrateLocalSchedulables = false;
                if (properties.containsKey("schedulables")) {
                    for (Map<String, Object> schedule : (List<Map<String, Object>>) properties.get("schedulables")) {
                        if (!schedule.containsKey("recurrenceRule")) {
                            migrateLocalSchedulables = true;
                            break;
                        }
                    }
                }

                if (migrateLocalSchedulables) properties = MigrationTask.linkMedDetailsToAlarms(properties);
                // The revision is recorded before the save runs, so a later call on the same
                // revision skips the save.
                tendon.saveVersion(iden, doc.getCurrentRevisionId());
                MangoORM.transact(new SaveBasketTask(properties));
            }
        }

        if (docExists) {
            List<Hydrator> hydrators1 = hydrators;
            Query allDocsQuery = database.createAllDocumentsQuery();
            allDocsQuery.setAllDocsMode(Query.AllDocsMode.ALL_DOCS);
            QueryEnumerator rowEnumerator = null;
            try {
                rowEnumerator = allDocsQuery.run();
            } catch (CouchbaseLiteException ex) {
                crashlytics.recordException(ex);
                // A failed all-documents query is recorded and ends the call before Hydrate is
                // reset.
                return;
            }

            Hydrate.reset();
            MangoORM.transact(new HydrateRowsTask(this, rowEnumerator, hydrators1));
        }
    }

    /**
     * The database's cookie store backs the manager's default HTTP client, using SSLUtil's socket
     * factory when the remote is https; a plain-http remote syncs without the client certificate.
     * The field is assigned only once opening and setup succeed.
     */
    synchronized public void openDatabase() {
        com.couchbase.lite.Database database = null;
        try {
            DatabaseOptions options = new DatabaseOptions();
            options.setCreate(true);
            database = manager.openDatabase(name, options);

            PersistentCookieJar cookieStore = database.getPersistentCookieStore();
            CouchbaseLiteHttpClientFactory httpClientFactory = new CouchbaseLiteHttpClientFactory(cookieStore);
            manager.setDefaultHttpClientFactory(httpClientFactory);
            if (remoteUrl != null && "https".equals(remoteUrl.getProtocol())) {
                httpClientFactory.setSSLSocketFactory(SSLUtil.createSocketFactory());
            }

            this.database = database;
            database.setMaxRevTreeDepth(MAX_REV_TREE_DEPTH);
        } catch (CouchbaseLiteException e) {
            crashlytics.recordException(e);
            // Rethrown unchecked, so a failed open propagates out of the constructor or
            // setRemoteUrl.
            throw new RuntimeException("Exception initializing CBL Database", e);
        }
    }

    /**
     * One two-way sync: pulls the remote changes, then pushes the local ones. success runs once both
     * are done; failure runs on the first that fails.
     */
    public void sync(final Runnable success, final Runnable failure) {
        pullOnce(() -> pushOnce(success, failure), failure);
    }

    /**
     * Without a remote URL failure runs at once, on the caller's thread. Otherwise a one-shot pull
     * starts and the listener below drives the callbacks from replication events.
     */
    public void pullOnce(@SuppressLint("SyntheticAccessor") final Runnable success, final Runnable failure) {
        if (remoteUrl == null) {
            failure.run();
            return;
        }
        final Replication replication = database.createPullReplication(remoteUrl);
        replication.setContinuous(false);
        replication.addChangeListener(new Replication.ChangeListener() {
            @SuppressLint("ApplySharedPref")
            @Override
            public void changed(Replication.ChangeEvent event) {
                if (Util.isDebuggable) {
                    String eventDescription = "";
                    if (event.getTransition() != null) {
                        eventDescription = "OT PULL " + event.getTransition().getTrigger() + "->" + event.getTransition().getSource() + "->" + event.getTransition().getDestination() + ": " + event.getChangeCount();
                    }

                    String.format(
                            "one time pull %s %d/%d",
                            event.getSource().getStatus().toString(),
                            event.getSource().getCompletedChangesCount(),
                            event.getSource().getChangesCount()
                    );
                }

                // Only a stop without an error triggers the post-pull work; the listener is
                // removed first so later events cannot run it again.
                if (replication.getStatus() == Replication.ReplicationStatus.REPLICATION_STOPPED && event.getError() == null) {
                    replication.removeChangeListener(this);
                    try {
                        Query allDocsQuery = database.createAllDocumentsQuery();
                        // Lists only conflicted documents; each whose conflicting revision list
                        // has more than one entry is resolved by a ConflictResolutionTask in its
                        // own transaction.
                        allDocsQuery.setAllDocsMode(Query.AllDocsMode.ONLY_CONFLICTS);
                        QueryEnumerator rowEnumerator = allDocsQuery.run();

                        for (Iterator<QueryRow> it = rowEnumerator; it.hasNext();) {
                            QueryRow row = it.next();
                            if (row.getConflictingRevisions().size() > 0) {
                                String id = row.getDocumentId();
                                Document doc = row.getDocument();
                                String docId = doc.getId();
                                List<SavedRevision> revs = doc.getConflictingRevisions();
                                int totalRevs = revs.size();
                                if (totalRevs > 1) {
                                    database.runInTransaction(new ConflictResolutionTask(CouchDB.this, doc, revs));
                                }
                            }
                        }
                    } catch (Exception ex) {
                        crashlytics.recordException(ex);
                    }


                    // A model version above 17 sets the loginErrorDowngrade preference, sends the
                    // current activity to SplashActivity when a home activity exists, and reports
                    // failure, so sync never reaches its push.
                    if (CouchDB.this.requiresUpgrade()) {
                        Mango.getPrefs().edit().putBoolean("loginErrorDowngrade", true).commit();
                        if (MangoApp.instance.getHomeActivity() != null) {
                            MangoApp.instance.currentActivity.startActivity(new Intent(MangoApp.instance.currentActivity, SplashActivity.class));
                            MangoApp.instance.currentActivity.finish();
                        }
                        failure.run();
                        return;
                    }

                    if (!CouchDB.this.hydrators.isEmpty()) {
                        CouchDB.this.migrateReduxUser();
                        Mango.pullReplicationComplete();
                    }
                    // In sync this success callback is what starts pushOnce.
                    success.run();
                }

                // A stop that carries an error skips the branch above and is reported here as
                // failure only.
                Throwable error = event.getError();
                if (error != null) {
                    String message = "pullReplicator failed"+
                            error;
                    // Removing the listener and stopping keep later events from running failure
                    // again.
                    replication.removeChangeListener(this);
                    replication.stop();
                    failure.run();
                }
            }
        });

        replication.start();
    }

    /**
     * Fails at once, without replicating, when there is no remote URL or requiresUpgrade is true.
     */
    public void pushOnce(@SuppressLint("SyntheticAccessor") final Runnable success, final Runnable failure) {
        if (remoteUrl == null) {
            failure.run();
            return;
        }

        if (requiresUpgrade()) {
            failure.run();
            return;
        }

        final Replication replication = database.createPushReplication(remoteUrl);
        replication.setContinuous(false);
        replication.addChangeListener(new Replication.ChangeListener() {
            @Override
            public void changed(Replication.ChangeEvent event) {
                if (Util.isDebuggable) {

                    String eventDescription = "";
                    if (event.getTransition() != null) {
                        eventDescription = "OT PUSH " + event.getTransition().getTrigger() + "->" + event.getTransition().getSource() + "->" + event.getTransition().getDestination() + ": " + event.getChangeCount();
                    }

                    String.format(
                            "one time push %s %d/%d",
                            event.getSource().getStatus().toString(),
                            event.getSource().getCompletedChangesCount(),
                            event.getSource().getChangesCount()
                    );
                }
                // Success need not wait for the stop: an active replication with at least one
                // change, all completed, also counts, so 4 of 4 is done while 0 of 0 or 3 of 4 is
                // not.
                boolean completed =
                        event.getSource().getStatus() == Replication.ReplicationStatus.REPLICATION_ACTIVE
                        && event.getSource().getChangesCount() > 0
                        && event.getSource().getCompletedChangesCount() == event.getSource().getChangesCount();

                // An event carries either no error or one, so at most one of the two branches
                // runs, and removing the listener keeps the callbacks from running again on later
                // events.
                if ((replication.getStatus() == Replication.ReplicationStatus.REPLICATION_STOPPED || completed) && event.getError() == null) {
                    replication.removeChangeListener(this);
                    replication.stop();
                    success.run();
                }

                Throwable error = event.getError();
                if (error != null) {
                    replication.removeChangeListener(this);
                    replication.stop();
                    failure.run();
                }
            }
        });
        // compact db before push
        try {

            database.totalDataSize();
            database.compact();
            long compressed = database.totalDataSize();
        } catch (CouchbaseLiteException e) {
            // A compaction failure is only printed; replication still starts after it.
            e.printStackTrace();
        }
        replication.start();
    }

    /**
     * True only when reduxUser has a modelVersion above 17, which is also logged to Crashlytics:
     * 18 gives true, 17 or a missing value false. A CouchbaseLiteRuntimeException while reading
     * counts as false.
     */
    public boolean requiresUpgrade() {
        try {
            Document reduxUser = database.getDocument("reduxUser");
            if ((reduxUser.getProperties() != null) && (reduxUser.getProperties().get("modelVersion")) != null) {
                int modelVersion = Util.toInt(reduxUser.getProperties().get("modelVersion"), 0);
                if (modelVersion > 17) {
                    String message = "requiresUpgrade from 17 to " + modelVersion;
                    crashlytics.log(message);
                    return true;
                }
            }
            return false;
        } catch (CouchbaseLiteRuntimeException e) {
            return false;
        }
    }

    public void setRemoteUrl(String username, String password, String host) {
        DecimalFormat oneDecimalFormat = Util.oneDecimalFormat;
        if (host == null) {
            return;
        }
        int schemeLengthIndex = host.indexOf(schemeSeparator);
        String scheme;
        if (schemeLengthIndex == -1) {
            scheme = defaultScheme;
        } else {
            scheme = host.substring(0, schemeLengthIndex);
            host = host.replace(scheme + schemeSeparator, "");
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        String urlPath = "%s://%s:%s@%s/mh%s";
            urlPath = String.format(
                    urlPath,
                    scheme,
                    username,
                    Uri.encode(password),
                    host,
                    username.toLowerCase());
        try {
            remoteUrl = new URL(urlPath);
            // An https remote set on an open database takes its client certificate from a new client.
            if ("https".equals(scheme) && database != null) openDatabase();
        } catch (MalformedURLException e) {
            // On a malformed URL remoteUrl keeps its previous value.
            crashlytics.recordException(e);
        }
    }

    /**
     * Does nothing without a remote URL, when a continuous push already exists, or when an upgrade
     * is required; otherwise starts a continuous push logged by ReplicationLogger after
     * compacting.
     */
    public void startContinuousPush() {
        if (remoteUrl == null) return;
        if (pushReplication != null) return;
        if (requiresUpgrade()) return;

        this.pushReplication = database.createPushReplication(remoteUrl);
        this.pushReplication.setContinuous(true);
        pushReplication.addChangeListener(ReplicationLogger.INSTANCE);

        // compact db before push
        try {

            database.totalDataSize();
            database.compact();
            long compressed = database.totalDataSize();
        } catch (CouchbaseLiteException e) {
            e.printStackTrace();
        }
        this.pushReplication.start();
    }

    public void stopReplications() {
        // A database already deleted (closed) has no replications left to stop.
        List<Replication> replications = database.isOpen() ? database.getAllReplications() : new ArrayList<>();
        for (Replication replication : replications) {
            replication.stop();
        }
        // Clearing the field lets startContinuousPush create a new continuous push later.
        this.pushReplication = null;
    }

    /**
     * Copies the stored document's current _rev onto the anchor before it is serialized with
     * serializer.toMap, writes the result, and saves the new revision id in tendon under the
     * anchor's iden. Any exception is recorded and swallowed, so callers get no signal.
     */
    public void storeAnchor(Anchor anchor) {
        try {
            Document doc = database.getDocument(anchor.getCouchId());
            if (doc.getProperties() != null && !TextUtils.isEmpty((String)doc.getProperties().get("_rev"))) {
                anchor.setCouchRev((String)doc.getProperties().get("_rev"));
            }

            SavedRevision rev = doc.putProperties(serializer.toMap(anchor));
            tendon.saveVersion(anchor.getIden(), rev.getId());
        } catch (Exception ex) {
            anchor.getIden();
            crashlytics.recordException(ex);
        }
    }

    /**
     * Uses the map's iden as the document id and adds the stored _rev into the caller's map, which
     * is therefore changed, before writing; the new revision id goes to tendon. Exceptions are
     * recorded, not thrown.
     */
    public void storeAttributes(Map<String, Object> attributes) {
        try {
            String iden = (String)attributes.get("iden");
            Document doc = database.getDocument(iden);

            if (doc.getProperties() != null && !TextUtils.isEmpty((String)doc.getProperties().get("_rev"))) {
                attributes.put("_rev", doc.getProperties().get("_rev"));
            }

            SavedRevision rev = doc.putProperties(attributes);
            tendon.saveVersion(iden, rev.getId());
        } catch (Exception ex) {
            String message = "storeAttributes anchor: " + attributes.get("iden");
            crashlytics.recordException(ex);
        }
    }
}
