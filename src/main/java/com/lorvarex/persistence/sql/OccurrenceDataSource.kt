/*
 * Keeps take and miss counters per month for each iden, one row per month and iden pair, with the
 * month stored as a yyyyMM string. Single-event changes go through add and remove. Both first make
 * sure the row exists at zero and then adjust one column in place. updateAll overwrites many
 * counters at once. The read methods return TakeTuple values, either summed or per month.
 */
package com.lorvarex.persistence.sql

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.lorvarex.struct.TakeTuple

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object OccurrenceDataSource : BaseDataSource() {

    private const val TABLE = "Take"
    private const val COL_MONTH = "month"
    private const val COL_IDEN = "iden"
    private const val COL_TAKES = "takes"
    private const val COL_MISSES = "misses"

    const val TAG = "TakeDataSource"

    /**
     * Produces the yyyyMM month key stored in the month column. Keys passed to updateAll need the
     * same form, or the other queries will not find them.
     */
    @JvmStatic
    val dateFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyyMM")
    private val fullDateFormat = DateTimeFormat.forPattern("yyyyMMdd")

    const val SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE +
            " (" + COL_MONTH + " TEXT, " +
            COL_IDEN + " TEXT, " +
            COL_TAKES + " INTEGER, " +
            COL_MISSES + " INTEGER, " +
            "PRIMARY KEY " +
            "(" + COL_MONTH + ", " + COL_IDEN + ")" +
            ")"

    /**
     * Inserts a zero row if the month and iden pair is new, so the increment always has a row to
     * act on. For example, a first addTake in a month leaves takes 1 and misses 0.
     */
    private fun add(col: String, date: LocalDate, iden: String) {
        insertRow(date, iden)
        dbHelper.writableDatabase.execSQL("UPDATE $TABLE SET $col = $col + 1 WHERE month = ? AND iden = ?",
            arrayOf(dateFormat.print(date), iden))
    }

    @JvmStatic
    fun allTakes(iden: String): TakeTuple? {
        val cursor = dbHelper.readableDatabase.rawQuery("SELECT SUM($COL_TAKES) AS t, SUM($COL_MISSES) AS m FROM $TABLE WHERE $COL_IDEN = ?",
            arrayOf(iden))
        return getTakeTuple("t", "m", cursor)
    }

    private fun insertRow(date: LocalDate, iden: String) {
        val values = ContentValues()
        values.put(OccurrenceDataSource.COL_MONTH, dateFormat.print(date))
        values.put(OccurrenceDataSource.COL_IDEN, iden)
        values.put(OccurrenceDataSource.COL_TAKES, 0)
        values.put(OccurrenceDataSource.COL_MISSES, 0)
        // CONFLICT_IGNORE leaves an existing row and its counts untouched.
        dbHelper.writableDatabase.insertWithOnConflict(OccurrenceDataSource.TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE)
    }

    /**
     * The col > 0 condition keeps counters from going below zero. Removing from a counter at 0
     * changes nothing, though it may still leave a new zero row.
     */
    private fun remove(col: String, date: LocalDate, iden: String) {
        insertRow(date, iden)
        dbHelper.writableDatabase.execSQL("UPDATE " + TABLE + " SET "
                + col + " = " + col + " - 1 WHERE " + COL_MONTH + " = ? AND "
                + COL_IDEN + " = ? AND " + col + " > 0", arrayOf(dateFormat.print(date), iden))
    }

    @JvmStatic
    fun updateAll(map: Map<String, Map<String, TakeTuple>>) {
        val db = dbHelper.writableDatabase
        db.beginTransaction()
        map.entries.forEach { entry ->
            entry.value.entries.forEach {
                val values = ContentValues()
                values.put(COL_MONTH, entry.key)
                values.put(COL_IDEN, it.key)
                values.put(COL_TAKES, it.value.takes)
                values.put(COL_MISSES, it.value.misses)
                db.replace(TABLE, null, values)
            }
        }
        db.setTransactionSuccessful()
        db.endTransaction()
    }

    @JvmStatic
    fun wipe() {
        dbHelper.writableDatabase.execSQL("DELETE FROM $TABLE")
    }

    fun addMiss(date: LocalDate, iden: String) {
        add(COL_MISSES, date, iden)
    }

    fun addTake(date: LocalDate, iden: String) {
        add(COL_TAKES, date, iden)
    }

    fun allTakesByMonth(iden: String): Map<LocalDate, TakeTuple> {
        val cursor = dbHelper.readableDatabase.rawQuery("SELECT $COL_MONTH, $COL_TAKES, $COL_MISSES FROM $TABLE WHERE $COL_IDEN = ?",
            arrayOf(iden))

        val months = mutableMapOf<LocalDate, TakeTuple>()

        while (cursor.moveToNext()) {
            // Appends day 01 so the yyyyMM key parses as the first day of its month, which then
            // becomes the map key.
            val date = fullDateFormat.parseLocalDate(cursor.getString(cursor.getColumnIndex(COL_MONTH)) + "01")
            months[date] = TakeTuple(cursor.getInt(cursor.getColumnIndex(OccurrenceDataSource.COL_TAKES)), cursor.getInt(cursor.getColumnIndex(OccurrenceDataSource.COL_MISSES)))
        }

        cursor.close()
        return months
    }

    fun removeAllFor(iden: String) {
        dbHelper.writableDatabase.execSQL("DELETE FROM " + OccurrenceDataSource.TABLE +
                " WHERE " + OccurrenceDataSource.COL_IDEN + " = ?",
            arrayOf(iden))
    }

    fun removeMiss(date: LocalDate, iden: String) {
        remove(COL_MISSES, date, iden)
    }

    fun removeTake(date: LocalDate, iden: String) {
        remove(COL_TAKES, date, iden)
    }

    fun takesForMonth(date: LocalDate, iden: String): TakeTuple? {
        val cursor = dbHelper.readableDatabase.rawQuery("SELECT $COL_TAKES, $COL_MISSES FROM $TABLE WHERE $COL_MONTH = ? AND $COL_IDEN = ?",
            arrayOf(dateFormat.print(date), iden))
        // Null when the pair has no row, since the primary key allows at most one.
        return getTakeTuple(COL_TAKES, COL_MISSES, cursor)
    }

}
