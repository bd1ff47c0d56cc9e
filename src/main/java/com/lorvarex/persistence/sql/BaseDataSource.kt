/*
 * Gives SQLite-backed data sources a shared helper and three readers that pull one value, or one
 * take/miss pair, out of a single-row cursor. Each reader closes the cursor it is given, so
 * callers pass a fresh query result and must not use it afterwards.
 */
package com.lorvarex.persistence.sql

import android.database.Cursor

import com.lorvarex.nosql.sqlite.MangoSQLiteHelper
import com.lorvarex.struct.TakeTuple

abstract class BaseDataSource(val dbHelper: MangoSQLiteHelper = MangoSQLiteHelper) {

    /**
     * Returns null unless the cursor holds exactly one row, so zero rows and two or more rows both
     * yield null.
     */
    fun getSingleInt(col: String, cursor: Cursor): Int? {
        var result: Int? = null
        if (cursor.count == 1) {
            cursor.moveToNext()
            result = cursor.getInt(cursor.getColumnIndex(col))
        }
        cursor.close()
        return result
    }

    fun getSingleString(col: String, cursor: Cursor): String? {
        var result: String? = null
        if (cursor.count == 1) {
            cursor.moveToNext()
            result = cursor.getString(cursor.getColumnIndex(col))
        }
        cursor.close()
        return result

    }

    fun getTakeTuple(takeCol: String, missCol: String, cursor: Cursor): TakeTuple? {
        var tuple: TakeTuple? = null
        if (cursor.count == 1) {
            cursor.moveToNext()
            tuple = TakeTuple(cursor.getInt(cursor.getColumnIndex(takeCol)), cursor.getInt(cursor.getColumnIndex(missCol)))
        }
        cursor.close()
        return tuple
    }

    companion object {
        const val SORTED_ASCENDING = "ASC"
        const val SORTED_DESCENDING = "DESC"
    }
}
