/*
 * Stores one summary row per day, keyed by its yyyyMMdd date string, and answers streak, point and
 * take/miss total queries over those rows. Dates are fixed-width digit strings, so plain string
 * comparison picks date ranges and a LIKE prefix on yyyyMM picks a month. Reads go through the
 * base class readers, which close each cursor. Writes go through insertOrReplace inside one
 * transaction. The three streak methods all call calcStreak and differ only in the take and miss
 * columns they pass.
 */
package com.lorvarex.persistence.sql

import android.content.ContentValues
import android.database.Cursor

import com.lorvarex.struct.DaySummary
import com.lorvarex.struct.TakeTuple

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

object DaySumDataSource : BaseDataSource() {

    private const val TABLE = "DaySum"
    private const val COL_DATE = "date"
    private const val COL_DAY_ID = "day_id"
    private const val COL_POINTS = "points"
    private const val COL_TAKE_TOTAL = "take_total"
    private const val COL_MISS_TOTAL = "miss_total"
    private const val COL_TAKE_MEDS = "take_meds"
    private const val COL_MISS_MEDS = "miss_meds"
    private const val COL_TAKE_HABITS = "take_habits"
    private const val COL_MISS_HABITS = "miss_habits"
    private const val COL_TAKE_CHECKINS = "take_checkins"
    private const val COL_MISS_CHECKINS = "miss_checkins"

    private const val TAG = "DaySumDataSource"

    /**
     * yearMonthFormat builds the yyyyMM prefix for the month LIKE filters. dateFormat builds the
     * stored date key and also parses it back.
     */
    private val yearMonthFormat = DateTimeFormat.forPattern("yyyyMM")
    private val dateFormat = DateTimeFormat.forPattern("yyyyMMdd")

    /**
     * The date is the only primary key column, so a second write for the same day replaces the
     * first one through replaceOrThrow.
     */
    const val SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE +
            " (" + COL_DATE + " TEXT, " +
            COL_DAY_ID + " TEXT, " +
            COL_POINTS + " INTEGER, " +
            COL_TAKE_TOTAL + " INTEGER, " +
            COL_MISS_TOTAL + " INTEGER, " +
            COL_TAKE_MEDS + " INTEGER, " +
            COL_MISS_MEDS + " INTEGER, " +
            COL_TAKE_HABITS + " INTEGER, " +
            COL_MISS_HABITS + " INTEGER, " +
            COL_TAKE_CHECKINS + " INTEGER, " +
            COL_MISS_CHECKINS + " INTEGER, " +
            "PRIMARY KEY " +
            "(" + COL_DATE + ")" +
            ")"

    /**
     * The first query finds the most recent day on or before startDate with a miss in columnMiss.
     * The second query counts the miss-free days strictly after that day whose columnTake is
     * positive. Example: yesterday and the day before each have one take and no miss, and three
     * days back has a miss, so the result is 2. A miss-free day with zero takes neither counts nor
     * breaks the run.
     */
    private fun calcStreak(startDate: LocalDate, columnTake: String, columnMiss: String): Int {
        // Used as the exclusive lower date bound when no miss row is found.
        var lastBreakDate = "20100101"
        val possibleBreakCursor = dbHelper.readableDatabase.rawQuery(
            "SELECT $COL_DATE FROM $TABLE WHERE $columnMiss > 0 AND $COL_DATE <= ? ORDER BY $COL_DATE DESC LIMIT 1",
            arrayOf<String>(dateFormat.print(startDate))
        )

        getSingleString(COL_DATE, possibleBreakCursor)?.let {
            lastBreakDate = it
        }
        // if possible break date returns null then my streak count starts from the beginning of my data
        val cursor = dbHelper.readableDatabase.rawQuery(
            "SELECT COUNT(case when $columnTake > 0 then 1 else NULL end) AS streak FROM $TABLE " +
                    "WHERE $columnMiss = 0 AND $COL_DATE <= ? AND $COL_DATE > ? " +
                    "ORDER BY $COL_DATE DESC",
            arrayOf(dateFormat.print(startDate), lastBreakDate)
        )
        // COUNT returns exactly one row even when nothing matches, so the value is normally 0. The
        // elvis operator keeps the Int return non-null.
        val result = getSingleInt("streak", cursor)
        return result ?: 0
    }

    @JvmStatic
    fun checkInStreak(): Int {
        // The streak ends at yesterday, so today's row never adds to the count or breaks it.
        return calcStreak(LocalDate().minusDays(1), COL_TAKE_CHECKINS, COL_MISS_CHECKINS)
    }

    @JvmStatic
    fun firstDate(): LocalDate? {
        val cursor = dbHelper.readableDatabase.rawQuery(
            "SELECT $COL_DATE FROM $TABLE ORDER BY $COL_DATE ASC LIMIT 1",
            arrayOf()
        )
        return getSingleString(COL_DATE, cursor)?.let {
            dateFormat.parseLocalDate(it)
        }
    }

    fun forDate(date: LocalDate): DaySummary? {
        val cursor = dbHelper.readableDatabase.rawQuery(
            "SELECT * FROM $TABLE WHERE $COL_DATE = ?",
            arrayOf(dateFormat.print(date))
        )
        // The date is the primary key, so at most one summary matches. The result is null when
        // that day has no row.
        return toSums(cursor).firstOrNull()
    }

    /**
     * Both bounds are inclusive. There is no ORDER BY, so rows come back in whatever order SQLite
     * returns them.
     */
    fun forDates(from: LocalDate, to: LocalDate): List<DaySummary> {
        val cursor = dbHelper.readableDatabase.rawQuery(
            "SELECT * FROM $TABLE WHERE $COL_DATE >= ? AND $COL_DATE <= ?",
            arrayOf(dateFormat.print(from), dateFormat.print(to))
        )
        return toSums(cursor)
    }

    fun forMonth(date: LocalDate): List<DaySummary> {
        return forMonthSorted(date, SORTED_ASCENDING)
    }

    @JvmStatic
    fun forMonthSorted(date: LocalDate, sorted: String): List<DaySummary> {
        val cursor = dbHelper.readableDatabase.rawQuery(
            "SELECT * FROM $TABLE WHERE $COL_DATE LIKE ? ORDER BY $COL_DATE $sorted",
            arrayOf(yearMonthFormat.print(date) + "%")
        )
        return toSums(cursor)
    }

    @JvmStatic
    fun habitStreak(): Int {
        return calcStreak(LocalDate().minusDays(1), COL_TAKE_HABITS, COL_MISS_HABITS)
    }

    /**
     * All rows go in one transaction. If any replace throws, setTransactionSuccessful is skipped
     * and endTransaction rolls back the whole batch. The exception is not passed on to the caller.
     */
    private fun insertOrReplace(days: List<DaySummary>) {
        val db = dbHelper.writableDatabase
        try {
            db.beginTransaction()
            days.forEach { daySum ->
                val values = ContentValues()
                values.put(COL_DATE, dateFormat.print(daySum.date))
                values.put(COL_DAY_ID, daySum.dayId)
                values.put(COL_POINTS, daySum.points)
                values.put(COL_TAKE_TOTAL, daySum.totalTakes)
                values.put(COL_MISS_TOTAL, daySum.totalMisses)
                values.put(COL_TAKE_MEDS, daySum.medTakes)
                values.put(COL_MISS_MEDS, daySum.medMisses)
                values.put(COL_TAKE_HABITS, daySum.habitTakes)
                values.put(COL_MISS_HABITS, daySum.habitMisses)
                values.put(COL_TAKE_CHECKINS, daySum.checkInTakes)
                values.put(COL_MISS_CHECKINS, daySum.checkInMisses)
                db.replaceOrThrow(TABLE, null, values)
            }
            db.setTransactionSuccessful()
        } catch (ignored: Exception) {

        } finally {
            db.endTransaction()
        }

    }

    /**
     * True only when date is before the newest stored day. False when the table is empty or date
     * is that day or later.
     */
    fun isDateInPast(date: LocalDate): Boolean {
        mostRecentDate()?.let {
            return date.isBefore(it)
        }
        return false
    }

    @JvmStatic
    fun medStreak(): Int {
        return calcStreak(LocalDate().minusDays(1), COL_TAKE_MEDS, COL_MISS_MEDS)
    }

    @JvmStatic
    fun mostRecentDate(): LocalDate? {
        val cursor = dbHelper.readableDatabase.rawQuery(
            "SELECT $COL_DATE FROM $TABLE ORDER BY $COL_DATE DESC LIMIT 1",
            arrayOf()
        )
        return getSingleString(COL_DATE, cursor)?.let {
            dateFormat.parseLocalDate(it)
        }
    }

    /**
     * Sums points over an inclusive date range with one compiled statement, which use closes.
     */
    fun points(from: LocalDate, to: LocalDate): Int {
        val db = dbHelper.readableDatabase
        val stmt = db.compileStatement("SELECT SUM($COL_POINTS) FROM $TABLE WHERE $COL_DATE >= ? AND $COL_DATE <= ?")
        stmt.bindString(1, dateFormat.print(from))
        stmt.bindString(2, dateFormat.print(to))
        return stmt.use { it.simpleQueryForLong().toInt() }
    }

    @JvmStatic
    fun pointTotal(): Int {
        val db = dbHelper.readableDatabase
        val stmt = db.compileStatement("SELECT SUM($COL_POINTS) FROM $TABLE")
        return stmt.use { it.simpleQueryForLong().toInt() }
    }

    @JvmStatic
    fun pointTotalForMonth(date: LocalDate): Int {
        // Passes the first and last day of date's month, for example day 1 to day 30 for a 30-day
        // month.
        return points(date.dayOfMonth().withMinimumValue(), date.dayOfMonth().withMaximumValue())
    }

    @JvmStatic
    fun takesForCheckIns(): TakeTuple? {
        return takesForType(COL_TAKE_CHECKINS, COL_MISS_CHECKINS)
    }

    @JvmStatic
    fun takesForCheckInsForMonth(date: LocalDate): TakeTuple? {
        return takesForTypeForMonth(COL_TAKE_CHECKINS, COL_MISS_CHECKINS, date)
    }

    @JvmStatic
    fun takesForMeds(): TakeTuple? {
        return takesForType(COL_TAKE_MEDS, COL_MISS_MEDS)
    }

    @JvmStatic
    fun takesForMedsForMonth(date: LocalDate): TakeTuple? {
        return takesForTypeForMonth(COL_TAKE_MEDS, COL_MISS_MEDS, date)
    }

    /**
     * SUM without GROUP BY yields one aggregate row, so getTakeTuple's single-row check passes
     * even for an empty table.
     */
    private fun takesForType(takeCol: String, missCol: String): TakeTuple? {
        val cursor = dbHelper.readableDatabase.rawQuery(
            "SELECT SUM($takeCol) as t, SUM($missCol) as m FROM $TABLE",
            arrayOf()
        )
        return getTakeTuple("t", "m", cursor)
    }

    /**
     * Same sums, limited to the month given by the yyyyMM LIKE prefix.
     */
    private fun takesForTypeForMonth(takeCol: String, missCol: String, date: LocalDate): TakeTuple? {
        val cursor = dbHelper.readableDatabase.rawQuery(
            "SELECT SUM($takeCol) as t, SUM($missCol) as m FROM $TABLE WHERE $COL_DATE LIKE ?",
            arrayOf(yearMonthFormat.print(date) + "%")
        )
        return getTakeTuple("t", "m", cursor)
    }

    /**
     * Reads every remaining row into a DaySummary, finding each column by name, then closes the
     * cursor. An empty cursor yields an empty list.
     */
    private fun toSums(cursor: Cursor): List<DaySummary> {
        val result = mutableListOf<DaySummary>()
        while (cursor.moveToNext()) {
            val date = dateFormat.parseLocalDate(cursor.getString(cursor.getColumnIndex(COL_DATE)))
            val sum = DaySummary(date)
            sum.points = cursor.getInt(cursor.getColumnIndex(COL_POINTS))
            sum.dayId = cursor.getString(cursor.getColumnIndex(COL_DAY_ID))
            sum.totalTakes = cursor.getInt(cursor.getColumnIndex(COL_TAKE_TOTAL))
            sum.totalMisses = cursor.getInt(cursor.getColumnIndex(COL_MISS_TOTAL))
            sum.medTakes = cursor.getInt(cursor.getColumnIndex(COL_TAKE_MEDS))
            sum.medMisses = cursor.getInt(cursor.getColumnIndex(COL_MISS_MEDS))
            sum.habitTakes = cursor.getInt(cursor.getColumnIndex(COL_TAKE_HABITS))
            sum.habitMisses = cursor.getInt(cursor.getColumnIndex(COL_MISS_HABITS))
            sum.checkInTakes = cursor.getInt(cursor.getColumnIndex(COL_TAKE_CHECKINS))
            sum.checkInMisses = cursor.getInt(cursor.getColumnIndex(COL_MISS_CHECKINS))
            result.add(sum)
        }
        cursor.close()
        return result
    }

    @JvmStatic
    fun update(summary: DaySummary) {
        update(listOf(summary))
    }

    fun update(summary: List<DaySummary>) {
        insertOrReplace(summary)
    }

    @JvmStatic
    fun wipe() {
        // Deletes every day row but keeps the table.
        dbHelper.writableDatabase.execSQL("DELETE FROM $TABLE")
    }

}
