/*
 * Stores map-shaped documents as JSON text in a "Document" table with Iden, Type and JSON columns,
 * using the writable SQLiteDatabase the helper opens at construction. Reads query by Iden or by
 * Type and turn each JSON string back into a HashMap<String, Object> through the Serializer.
 * Writes serialize the map and insert with replace-on-conflict. saveDocument and runInTransaction
 * synchronize on the shared lock, while the read methods do not take it. The indexes map starts
 * empty here.
 */
package com.lorvarex.nosql.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lorvarex.nosql.Database;
import com.lorvarex.nosql.Domain;
import com.lorvarex.nosql.blocks.BoolBlock;
import com.lorvarex.serialization.Serializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SQLiteDB extends Database implements MangoContract {
    /**
     * Anonymous subclass keeps the generic type at runtime, so deserializeType builds a
     * HashMap<String, Object> instead of an untyped result.
     */
    public static final TypeReference<HashMap<String, Object>> mapTypeReference = new TypeReference<HashMap<String, Object>>() {};
    /**
     * Shared monitor for writes and transactions; a save from another thread waits until a running
     * transaction block has finished.
     */
    public final Object lock = new Object();

    public Map<String, List<SQLiteIndex>> indexes;
    public SQLiteDatabase database;
    public Serializer serializer;

    /**
     * Opens the writable database right away, so construction can block on creating or upgrading
     * the schema.
     */
    public SQLiteDB(MangoSQLiteHelper dbHelper, Serializer serializer) {
        super(dbHelper.getDatabaseName());
        this.database = dbHelper.getWritableDatabase();
        this.serializer = serializer;
        indexes = new HashMap<>();
    }

    /**
     * Returns null when no row has this id, and a fresh map otherwise.
     */
    public Map<String, Object> readDocument(String documentId) {
        String json = queryJsonById(documentId);
        if (json != null) {
            return serializer.deserializeType(json, mapTypeReference);
        } else {
            return null;
        }
    }

    public String queryJsonById(String documentId) {
        java.lang.String columns[] = { "JSON" };
        // firstString consumes and closes this cursor; if several rows share the id, only the
        // first one returned is read.
        return firstString(database.query("Document", columns, "Iden=?", new String[] {documentId}, null, null, null));
    }

    /**
     * Reads column 0 of the first row, which is the first requested column, or returns null for an
     * empty cursor. The cursor is closed on both paths, so callers must not use it afterwards.
     */
    @Nullable
    public final String firstString(Cursor cursor) {
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }

        // Moves from the before-first position onto the first row; the count check above
        // guarantees it exists.
        cursor.moveToNext();
        String json = cursor.getString(0);

        cursor.close();

        return json;
    }

    @NonNull
    public List<Map<String, Object>> listDocuments(Class type) {
        List<Map<String, Object>> json = new ArrayList<>();

        Cursor cursor = database.query("Document",
                new String[] {"JSON"},
                "Type=?",
                new String[] { Domain.nameForClass(type) },
                null,
                null,
                null);
        while (cursor.moveToNext()) {
            String str = cursor.getString(cursor.getColumnIndex("JSON"));
            json.add(serializer.deserializeType(str, mapTypeReference));
        }
        cursor.close();

        return json;
    }

    @NonNull
    public List<String> listJsonOfType(Class type) {
        List<String> json = new ArrayList<>();

        Cursor cursor = database.query("Document",
                new String[] {"Iden", "JSON"},
                "Type=?",
                new String[] { Domain.nameForClass(type) },
                null,
                null,
                null);
        while (cursor.moveToNext()) {
            String str = cursor.getString(cursor.getColumnIndex("JSON"));
            json.add(str);
        }
        cursor.close();

        return json;
    }

    /**
     * Type comes from the map's "type" entry. A missing entry stores a null Type, and a non-String
     * value throws ClassCastException before anything is written.
     */
    public void saveDocument(Map<String, Object> props, String documentId) {
        synchronized (lock) {
            String type = (String)props.get("type");

            String json = serializer.serialize(props);
            ContentValues values = new ContentValues();
            values.put("Iden", documentId);
            values.put("Type", type);
            values.put("JSON", json);

            // With CONFLICT_REPLACE, a row that breaks a uniqueness constraint is deleted and this
            // one is inserted in its place, instead of the insert failing.
            database.insertWithOnConflict("Document", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Commits only when the block returns true; returning false or throwing rolls back at
     * endTransaction. The lock is held for the whole block, and a nested saveDocument on the same
     * thread re-enters the same monitor, which Java allows.
     */
    public void runInTransaction(BoolBlock boolBlock) {
        synchronized (lock) {
            database.beginTransaction();

            try {
                if (boolBlock.execute()) {
                    database.setTransactionSuccessful();
                }
            } finally {
                database.endTransaction();
            }
        }
    }
}
