/*
 * Defines the SQLite schema of "mango.db" at version 3: a JSON Document table keyed by Iden with
 * an index on Type, a ValueIndex lookup table keyed by (Name, Value), and the DaySum and Take
 * summary tables. New installs get every table in onCreate, while existing databases are brought
 * forward in onUpgrade, which adds only the tables their old version lacks. Downgrades reuse the
 * upgrade path. Every statement uses IF NOT EXISTS, so rerunning one leaves existing tables and
 * rows untouched.
 */
package com.lorvarex.nosql.sqlite

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.lorvarex.MangoApp
import com.lorvarex.initialization.MigrationTask

object MangoSQLiteHelper : SQLiteOpenHelper(MangoApp.instance, "mango.db", null, 3), MangoContract {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS Document (Iden TEXT PRIMARY KEY, Type TEXT, JSON TEXT)")
        db.execSQL("CREATE INDEX IF NOT EXISTS DocumentType ON Document (Type)")
        db.execSQL("CREATE TABLE IF NOT EXISTS ValueIndex (Name TEXT, Value TEXT, Iden TEXT, PRIMARY KEY (Name, Value))")
        db.execSQL("CREATE TABLE IF NOT EXISTS DaySum (date TEXT, day_id TEXT, points INTEGER, take_total INTEGER, miss_total INTEGER, take_meds INTEGER, miss_meds INTEGER, take_habits INTEGER, miss_habits INTEGER, take_checkins INTEGER, miss_checkins INTEGER, PRIMARY KEY (date))")
        db.execSQL("CREATE TABLE IF NOT EXISTS Take (month TEXT, iden TEXT, takes INTEGER, misses INTEGER, PRIMARY KEY (month, iden))")
    }

    /**
     * Downgrades run through onUpgrade. Any oldVersion above 2 (e.g. 4 to 3) matches neither
     * branch, so the schema is left unchanged.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onUpgrade(db, oldVersion, newVersion)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        // Create new tables. If you bump the db version, you must create all new tables in the onCreate method

        if (oldVersion == 1) {
            db.execSQL("CREATE TABLE IF NOT EXISTS Document (Iden TEXT PRIMARY KEY, Type TEXT, JSON TEXT)")
            db.execSQL("CREATE INDEX IF NOT EXISTS DocumentType ON Document (Type)")
            db.execSQL("CREATE TABLE IF NOT EXISTS ValueIndex (Name TEXT, Value TEXT, Iden TEXT, PRIMARY KEY (Name, Value))")
        }

        // A version 1 database passes both branches, and a version 2 database only this one. Only
        // this path sets MigrationTask.legacyDataMigrated; a fresh onCreate never does.
        if (oldVersion <= 2) {
            db.execSQL("CREATE TABLE IF NOT EXISTS DaySum (date TEXT, day_id TEXT, points INTEGER, take_total INTEGER, miss_total INTEGER, take_meds INTEGER, miss_meds INTEGER, take_habits INTEGER, miss_habits INTEGER, take_checkins INTEGER, miss_checkins INTEGER, PRIMARY KEY (date))")
            db.execSQL("CREATE TABLE IF NOT EXISTS Take (month TEXT, iden TEXT, takes INTEGER, misses INTEGER, PRIMARY KEY (month, iden))")
            MigrationTask.legacyDataMigrated = true
        }
    }
}
