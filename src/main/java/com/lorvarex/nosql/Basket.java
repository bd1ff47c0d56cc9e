/*
 * Keeps loaded anchors in memory keyed by iden and reads them on demand from the SQLite Document
 * table, whose rows hold Iden, Type and JSON columns. Lookups check the anchors map first,
 * otherwise deserialize the stored JSON, register the result in the map and pass Day anchors to
 * MangoORM's day index. addAnchor and deleteAnchor record pending changes in dirtyAnchors, and
 * deletion must happen on the basket thread. loadByIdens neither consults nor fills the map.
 */
package com.lorvarex.nosql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.domain.Day;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.nosql.blocks.OnPersist;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.nosql.sqlite.SQLiteIndex;
import com.lorvarex.serialization.Serializer;
import com.lorvarex.util.MangoTransactionException;
import com.lorvarex.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Basket {
    public FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    public SQLiteDB        db;
    public Serializer       serializer;
    public OnPersist       onPersist;
    /**
     * Identity map from iden to anchor; most lookups return the instance held here before touching
     * SQLite, and loads replace any entry with the same iden.
     */
    public Map<String, Anchor> anchors;
    /**
     * Pending changes: anchors added through addAnchor, plus deleted anchors that were not still
     * in Created status.
     */
    public Set<Anchor>          dirtyAnchors;
    public Set<String>          idens;
    public Set<Domain>          visitedDomains;

    public Basket(SQLiteDB db, Serializer serializer) {
        anchors = new HashMap<>();
        dirtyAnchors = new HashSet<>();
        idens = new HashSet<>();
        visitedDomains = new HashSet<>();
        this.db = db;
        this.serializer = serializer;
    }

    @SuppressWarnings("SameParameterValue")
    public void addIndex(String iden, String type, String value) {
        SQLiteIndex index = new SQLiteIndex();
        index.name = iden;
        index.keyPath = value;
        List<SQLiteIndex> list = db.indexes.get(type);
        if (list == null) {
            list = new ArrayList<>();
            db.indexes.put(type, list);
        }
        list.add(index);
    }

    /**
     * Registers the deserialized anchor under its iden, replacing any earlier instance, but does
     * not mark it dirty as addAnchor does.
     */
    public final <T extends Anchor> T loadAnchor(String json, Class<T> type) {
        Anchor anchor = serializer.deserialize(json, type);
        anchors.put(anchor.getIden(), anchor);
        indexAnchor(anchor);
        return (T) anchor;
    }

    public final void indexAnchor(Anchor anchor) {
        if (anchor instanceof Day) {
            MangoORM.addToDayIndex((Day) anchor);
        }
    }

    public <T extends Anchor> T addAnchor(T anchor) {
        anchors.put(anchor.getIden(), anchor);
        indexAnchor(anchor);
        dirtyAnchors.add(anchor);
        return anchor;
    }

    public void deleteAnchor(Anchor anchor) throws MangoTransactionException {
        if (!Util.isBasketThread()) {
            throw new MangoTransactionException("Anchor object deleted outside of a transaction");
        }

        // An anchor still in Created status is just dropped from the pending set, so its add and
        // delete cancel out; any other status is added so the deletion is among the pending
        // changes.
        if (anchor.getStatus() == DomainStatus.Created) {
            dirtyAnchors.remove(anchor);
        } else {
            dirtyAnchors.add(anchor);
        }
        anchors.remove(anchor.getIden());
    }

    @SuppressWarnings("TypeParameterHidesVisibleType")
    public <T extends Anchor> T upsertAnchor(Map<String, Object> map) {
        String iden = (String) map.get("iden");
        Class type = Anchor.classForName((String)map.get("type"));
        Anchor anchor = getAnchor(iden, type);

        if (anchor == null) {
            Class domainType = Domain.classForName((String) map.get("type"));
            anchor = (Anchor) serializer.convertMap(map, domainType);
            anchors.put(anchor.getIden(), anchor);

            indexAnchor(anchor);
            anchor.edit();
            return (T) anchor;
        } else {
            anchor.copyFrom((Anchor) serializer.convertMap(map, anchor.getClass()));
            anchor.edit();
            return (T) anchor;
        }
    }

    public void collectDomains(Set<Domain> collection, Domain domain) {
        // Adds domain itself, then recurses into each child whose status is not Loaded, so a
        // Loaded child and everything below it are left out.
        collection.add(domain);
        for(Domain child : domain.allChildren()) {
            if (child.getStatus() != DomainStatus.Loaded) collectDomains(collection, child);
        }
    }

    @SuppressWarnings("SameParameterValue")
    @NonNull
    public <T extends Anchor> List<T> loadAll(Class<T> type) {
        // All matching rows are read and the cursor closed before any JSON is deserialized.
        List<Pair<String, String>> rows = new ArrayList<>();
        Cursor cursor = db.database.query("Document", new String[]{"Iden", "JSON"}, "Type=?",
                new String[]{Domain.nameForClass(type)}, null, null, null);
        while (cursor.moveToNext()) {
            String iden = cursor.getString(cursor.getColumnIndex("Iden"));
            String json = cursor.getString(cursor.getColumnIndex("JSON"));
            rows.add(new Pair<>(iden, json));
        }
        cursor.close();

        // reuse anchors already held in memory, deserialize the rest
        List<T> anchors = new ArrayList<>();
        for (Pair<String, String> row : rows) {
            Anchor anchor = this.anchors.get(row.first);
            if (anchor == null) {
                anchor = loadAnchor(row.second, type);
            }
            anchors.add((T) anchor);
        }
        return anchors;
    }

    public <T extends Anchor> T getAnchor(String identifier, Class<T> type) {
        return findAnchor(identifier, type, true);
    }

    /**
     * A null or empty identifier returns null without querying. With deepSearch false the map is
     * skipped and the row is always read again, so loadAnchor replaces the mapped instance; a
     * parse failure is sent to Crashlytics and yields null, as does a missing row.
     */
    public <T extends Anchor> T findAnchor(String identifier, Class<T> type, boolean deepSearch) {
        if (TextUtils.isEmpty(identifier)) {
            return null;
        }
        Anchor anchor = null;
        if (deepSearch) {
            anchor = anchors.get(identifier);
        }
        if (anchor == null) {
            String json = db.queryJsonById(identifier);
            if (!TextUtils.isEmpty(json)) {
                try {
                    anchor = loadAnchor(json, type);
                } catch (Exception e) {
                    crashlytics.recordException(e);
                    return null;
                }
            }
        }
        return (T)anchor;
    }

    @SuppressWarnings("SameParameterValue")
    public <T extends Anchor> T findByField(String field, Object value, Class<T> type) {
        Cursor cursor = db.database.query("Document", new String[]{"JSON"}, "Type=?",
                new String[]{Domain.nameForClass(type)}, null, null, null);
        // first document of this type whose field equals the value
        Map<String, Object> map;
        while (true) {
            // Running out of rows leaves map null, so the method returns null.
            if (!cursor.moveToNext()) {
                cursor.close();
                map = null;
                break;
            }
            map = db.serializer.deserializeType(cursor.getString(cursor.getColumnIndex("JSON")), SQLiteDB.mapTypeReference);
            Object fieldValue = map.get(field);
            if (fieldValue == value || (fieldValue != null && fieldValue.equals(value))) {
                cursor.close();
                break;
            }
        }

        Anchor anchor = null;
        if (map != null) {
            String identifier = (String) map.get("iden");
            // An instance already in memory wins over the stored JSON; otherwise the map is
            // converted, registered and indexed.
            anchor = anchors.get(identifier);
            if (anchor == null) {
                anchor = (T)serializer.convertMap(map, type);
                anchors.put(anchor.getIden(), anchor);
                indexAnchor(anchor);
            }
        }

        return (T) anchor;
    }

    @SuppressWarnings("TypeParameterHidesVisibleType")
    @NonNull
    public <T extends Anchor> List<T> loadByIdens(List<String> idens, Class<T> type) {
        List<T> anchors = new ArrayList<>();
        if (idens != null && !idens.isEmpty()) {
            SQLiteDatabase database = db.database;
            String[] columns = {"JSON"};
            StringBuilder selection = new StringBuilder("Iden IN (");
            int size = idens.size();
            // one placeholder per iden
            StringBuilder placeholders = new StringBuilder();
            // For three idens the loop yields "?,?,?,"; deleting the last character leaves
            // "?,?,?", so the selection becomes Iden IN (?,?,?).
            for (int i = 0; i < size; i++) {
                placeholders.append("?,");
            }
            placeholders.deleteCharAt(placeholders.length() - 1);
            Cursor cursor = database.query("Document", columns,
                    selection.append(placeholders.toString()).append(")").toString(),
                    idens.toArray(new String[idens.size()]), null, null, null);
            while (cursor.moveToNext()) {
                anchors.add(db.serializer.deserialize(cursor.getString(cursor.getColumnIndex("JSON")), type));
            }
            cursor.close();
        }
        return anchors;
    }
}
