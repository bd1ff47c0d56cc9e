/*
 * Seeds the SQLite Document table with a legacy user and day as JSON rows and upgrades the schema.
 * It then runs the launcher, the migration screen and one TaskService job, and checks the result
 * through MangoORM. The QueuedWork shadow holds the job the migration queues, so the test can pass
 * it to a TaskService it builds itself. The migration screen starting SplashActivity again marks
 * the end. The checks cover the user's model version, the med's fields, the dose's link to its med
 * and the point totals.
 */
package com.lorvarex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.lorvarex.domain.Day;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.User;
import com.lorvarex.nosql.sqlite.MangoSQLiteHelper;
import com.lorvarex.notifications.QueuedWork;
import com.lorvarex.notifications.TaskService;
import com.lorvarex.persistence.sql.DaySumDataSource;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

/** A5: the launcher finds a legacy database (schema 2, user at model version 3), and the migration job turns it into the user's meds and doses. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class MigrationActivityTest {
    /**
     * Starts the shared server once, before any test in this class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.shared();
    }

    /**
     * Adds one Document row with its Iden, Type and JSON. insertOrThrow makes a duplicate or
     * rejected insert fail the test.
     */
    static void row(SQLiteDatabase db, String iden, String type, String json) {
        ContentValues values = new ContentValues();
        values.put("Iden", iden);
        values.put("Type", type);
        values.put("JSON", json);
        db.insertOrThrow("Document", null, values);
    }

    @Test
    public void legacyDatabaseMigratesIntoTheUsersMedsAndDoses() throws Exception {
        LocalDate yesterday = new LocalDate().minusDays(1);
        // Created ten days ago at 8:00, so the migrated start date must come out ten days back.
        String created = new DateTime().minusDays(10).withTime(8, 0, 0, 0).toString();
        SQLiteDatabase db = MangoSQLiteHelper.INSTANCE.getWritableDatabase();
        // Empties both tables so only the two seeded rows exist.
        db.delete("Document", null, null);
        db.delete("ValueIndex", null, null);
        row(db, "legacy-user", "user", "{\"type\":\"user\",\"iden\":\"legacy-user\",\"modelVersion\":3,\"created\":\"" + created + "\",\"modified\":\"" + created + "\","
                + "\"schedulables\":[{\"type\":\"med\",\"iden\":\"legacy-med\","
                + "\"name\":\"Lisinopril\",\"created\":\"" + created + "\",\"modified\":\"" + created + "\",\"takeAsNeeded\":false,\"quantityPerDose\":2.0,"
                + "\"recurrenceRule\":\"FREQ=DAILY;BYHOUR=8;BYMINUTE=0\",\"recurrenceStart\":\"" + created + "\"}]}");
        // The day, dated yesterday, belongs to legacy-user. It holds one taken dose at 8:00 whose
        // schedulableID points at legacy-med, the med inside the user row.
        row(db, "legacy-day", "day", "{\"type\":\"day\",\"iden\":\"legacy-day\",\"date\":\"" + yesterday + "\",\"userID\":\"legacy-user\",\"doses\":[{\"type\":\"dose\","
                + "\"iden\":\"legacy-dose\",\"schedulableID\":\"legacy-med\",\"time\":\"" + yesterday.toDateTime(new org.joda.time.LocalTime(8, 0)) + "\",\"taken\":\"yes\"}]}");
        MangoSQLiteHelper.INSTANCE.onUpgrade(db, 2, 3); // what opening this schema-2 file runs
        MangoORM.wipe();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent migrate = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MigrationActivity.class.getName(), migrate.getComponent().getClassName());
        MigrationActivity migration = Robolectric.buildActivity(MigrationActivity.class, migrate).setup().get();
        // Runs the queued job directly on a newly created TaskService, taking it from QueuedWork.
        Robolectric.buildService(TaskService.class).create().get().onHandleWork(QueuedWork.take(TaskService.class));
        Intent next = null;
        // Polls up to 50 times at 100 ms (about 5 s), idling the main looper each time. If nothing
        // starts, next stays null and the assertion below throws NullPointerException.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(migration).getNextStartedActivity();
        }
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        User user = MangoORM.getUser();
        assertEquals("legacy-user", user.getIden());
        // The user goes from the seeded model version 3 to 17.
        assertEquals(17, user.getModelVersion());
        Med med = (Med) user.getSchedulables().get(0);
        assertEquals("Lisinopril", med.getName());
        // The JSON's quantityPerDose 2.0 becomes units per dose; delta 0 demands an exact match.
        assertEquals(2.0, med.getUnitsPerDose(), 0);
        assertEquals(new LocalDate().minusDays(10), med.getStartDate());
        Day day = MangoORM.getExistingDayForDate(yesterday);
        assertEquals("legacy-med", day.getDoses().get(0).getSchedulableID());
        // The dose's schedulable resolves to an object, not just an id.
        assertNotNull(day.getDoses().get(0).getSchedulable());
        assertEquals(10, day.getPoints() + day.getExtra()); // the taken dose's points, credited as extra
        // The DaySumDataSource total matches the day's 10, so the day's sum was recorded as well.
        assertEquals(10, DaySumDataSource.INSTANCE.pointTotal());
    }
}
