/*
 * Brings a locally stored user document up to model version 17, one version step at a time, and
 * holds helpers that rewrite legacy schedule and medication maps. Each MigrateToVersionN reads the
 * user's modelVersion from SQLiteDB, accepts only when it equals N-1, then edits the user map in
 * memory, saves it inside db.runInTransaction through a save block and returns N. The static
 * helpers work on raw Map/List trees and mostly change nested maps in place. They also rebuild RFC
 * 5545 recurrence rules and recurrenceStart values, and fill occurrenceQuantities for meds. The
 * static flags and couchConfig are shared state: some migrators write them, and
 * needsLegacyMigration reads the two migration flags.
 */
package com.lorvarex.initialization;

import android.text.TextUtils;

import app.init.MigrationSaveAllBlock;
import app.init.RecordSaveBlockF;
import app.init.RecordSaveBlockG;
import app.init.RecordSaveBlockH;
import app.init.RecordSaveBlockI;
import app.init.RecordSaveBlockJ;
import app.init.RecordSaveBlockK;
import app.init.RecordSaveBlockL;
import app.init.RecordSaveBlockM;
import app.init.RecordSaveBlockN;

import com.adjust.sdk.Adjust;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.domain.CareRecipient;
import com.lorvarex.domain.Ingredient;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.User;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.extensions.DateExtensionsKt;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.Frequency;
import com.lorvarex.globals.migration.Hydrate;
import com.lorvarex.globals.migration.Migrator;
import com.lorvarex.nosql.couchbase.CouchDB;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dmfs.rfc5545.recur.Freq;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;

public class MigrationTask {
   public interface MigrationListener {
   }

   /**
    * One shared Crashlytics instance that several migrators and updateRecurrenceStartFromRule use
    * to log and record exceptions.
    */
   public static FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

   public static boolean migrationFailed;
   /**
    * Set to true by version 2 (only when the user has activations) and by versions 16 and 17.
    */
   public static boolean migrationsApplied;
   public static boolean migrationRunning = false;
   public static boolean debugMode;

   /**
    * When this or modelVersion17Migrated is true, needsLegacyMigration returns true without
    * reading the database.
    */
   public static boolean legacyDataMigrated = false;
   public static boolean modelVersion17Migrated = false;
   /**
    * Set by version 2 to whether it created at least one program from the user's activations.
    */
   public static boolean shouldMigratePrograms = false;

   /**
    * Filled by version 6 with the user's couchPassword, couchUrl and token values under the same
    * key names.
    */
   public static Map<String, String> couchConfig;

   /**
    * Gives a med event map an occurrenceQuantities entry holding one unitsPerDose value per
    * scheduled occurrence. For example, with three occurrences and unitsPerDose 2, the list passed
    * in is [2.0, 2.0, 2.0]. The map is changed in place.
    */
   public static void addOccurrenceQuantities(Map<String, Object> eventMap) {
      // An existing non-null occurrenceQuantities entry is left as it is, so calling this twice on
      // the same map does no harm.
      if (eventMap.containsKey("occurrenceQuantities") && eventMap.get("occurrenceQuantities") != null) return;
      String recurrenceRule = (String) eventMap.get("recurrenceRule");
      // Expects recurrenceStart to hold an ISO date-time string in DateUtil's format.
      DateTime recurrenceStart = DateUtil.isoDateTimeFormat.parseDateTime((String) eventMap.get("recurrenceStart"));
      // A throwaway Med is used only so the Schedulable extensions can expand the rule into dates
      // and format the quantities.
      Med med = new Med();
      med.setRecurrenceRule(recurrenceRule);
      med.setRecurrenceStart(recurrenceStart);
      List<DateTime> occurrences = SchedulableKt.getOccurrencesInPeriodOrdered(med);
      // A missing or unreadable unitsPerDose counts as 1.0.
      Double unitsPerDose = Hydrate.getDouble(eventMap.get("unitsPerDose"), 1.0);
      ArrayList<Double> unitsPerDoseList = new ArrayList<>();
      for (DateTime occurrence : occurrences) unitsPerDoseList.add(unitsPerDose);
      // Pairs each occurrence with the value at the same index, so both lists must have the same
      // length, which the loop above makes sure of.
      med.setOccurrenceQuantitiesFrom(occurrences, unitsPerDoseList);
      eventMap.put("occurrenceQuantities", med.getOccurrenceQuantities());
   }

   /**
    * Whether the stored user still needs migrating to model version 17.
    **/
   public static boolean needsLegacyMigration(SQLiteDB db) {
      // Either flag being set makes this return true, whatever model version is stored.
      if (legacyDataMigrated || modelVersion17Migrated) return true;

      // Only the first listed user document is checked. With no user at all there is nothing to
      // migrate, so the result is false.
      ArrayList<Map<String,Object>> users = (ArrayList<Map<String,Object>>) db.listDocuments(User.class);
      if (users.isEmpty()) return false;
      Map<String,Object> user = db.readDocument((String) users.get(0).get("iden"));
      // A missing or non-numeric modelVersion counts as 0, which means migration is needed.
      int modelVersion = Util.toInt(user.get("modelVersion"), 0);
      return modelVersion < 17;
   }

   /**
    * Renames the legacy medDetails list to meds. If there is no medDetails key, the same input map
    * is returned unchanged.
    */
   public static Map<String, Object> convertMedDetailsToMeds(Map<String, Object> legacyUserMap) {
      if (!legacyUserMap.containsKey("medDetails")) return legacyUserMap;

      // The copy is shallow, so the med and message maps below are shared with legacyUserMap, and
      // the edits to them show up in the caller's map too.
      Map<String, Object> userMap = new HashMap<>(legacyUserMap);
      List<Map<String, Object>> meds = (List<Map<String, Object>>) userMap.get("medDetails");
      for (Map<String, Object> medMap : meds) {
         // Each legacy med is marked with the type string "lilMed". Its created time is copied
         // from modified, because no separate creation time is read here.
         medMap.put("type", "lilMed");
         medMap.put("created", medMap.get("modified"));
      }
      userMap.put("meds", meds);
      userMap.remove("medDetails");

      if (userMap.containsKey("messages")) {
         List<Map<String, Object>> messages = (List<Map<String, Object>>) userMap.get("messages");
         for (Map<String, Object> message : messages) {
            // The new medID and otherMedID keys are added next to the old medDetailID keys, which
            // stay in place.
            if (message.containsKey("medDetailID")) message.put("medID", message.get("medDetailID"));
            if (message.containsKey("otherMedDetailID")) message.put("otherMedID", message.get("otherMedDetailID"));
         }
      }

      return userMap;
   }

   /**
    * Rebuilds recurrenceRule and recurrenceStart for each scheduled, non-as-needed item from its
    * legacy alarms. It also lifts med detail fields onto each med and repoints message med
    * references to the new med idens. The top-level map is copied, but the schedulable and message
    * maps inside it are shared with old and changed in place.
    */
   public static Map<String, Object> linkMedDetailsToAlarms(Map<String, Object> old) {

      Map<String, Object> migratedMaps = new HashMap<>(old);
      // Maps an old medDetail iden to the iden of the schedulable that carried it. It is filled in
      // the loop below and read when messages are rewritten.
      Map<String, String> oldMedDetailIds = new HashMap<>();

      if (migratedMaps.containsKey("schedulables")) {
         List<Map<String, Object>> migratedSchedulables = (List<Map<String, Object>>) migratedMaps.get("schedulables");
         for (Map<String, Object> migratedSchedulable : migratedSchedulables) {
            // Rebuild the recurrence rule from the legacy alarm schedule.
            if (migratedSchedulable.containsKey("alarms") && !Hydrate.getBoolean(migratedSchedulable.get("takeAsNeeded"))) {
               List<Map<String, Object>> alarms = (List<Map<String, Object>>) migratedSchedulable.get("alarms");
               // periodStart and started are parsed only when their keys exist. A present key must
               // hold a parseable ISO string.
               LocalDate periodStart = migratedSchedulable.containsKey("periodStart") ? DateUtil.isoDateFormat.parseLocalDate((String) migratedSchedulable.get("periodStart")) : null;
               DateTime started = migratedSchedulable.containsKey("started") ? DateUtil.isoDateTimeFormat.parseDateTime((String) migratedSchedulable.get("started")) : null;
               // A missing dosesPerPeriod or numberOfPeriods counts as 1. dosesPerPeriod is read
               // but not used after this point.
               int dosesPerPeriod = Hydrate.getInt(migratedSchedulable.get("dosesPerPeriod"), 1);
               int numberOfPeriods = Hydrate.getInt(migratedSchedulable.get("numberOfPeriods"), 1);
               String periodUnits = migratedSchedulable.containsKey("periodUnits") ? (String) migratedSchedulable.get("periodUnits") : null;
               boolean periodic = Hydrate.getBoolean(migratedSchedulable.get("periodic"), false);

               // Without periodUnits or a started time no rule can be built, so such items keep
               // their legacy alarms and get no recurrence keys.
               if (!TextUtils.isEmpty(periodUnits) && started != null) {
                  // "Months" and "Weeks" are matched case-insensitively. Any other unit string
                  // falls back to daily.
                  Frequency frequency = "Months".equalsIgnoreCase(periodUnits) ? Frequency.Monthly : "Weeks".equalsIgnoreCase(periodUnits) ? Frequency.Weekly : Frequency.Daily;
                  ArrayList<DateTime> occurrences = new ArrayList<>();
                  for (Map<String, Object> alarm : alarms) {
                     // Each alarm gives one occurrence: dayOfPeriod is an offset in days and
                     // secondOfDay is the time of day in seconds, and both default to 0.
                     int dayOfPeriod = Hydrate.getInt(alarm.get("dayOfPeriod"), 0);
                     int secondOfDay = Hydrate.getInt(alarm.get("secondOfDay"), 0);
                     DateTime occurrence;

                     if (periodic) {
                        // A periodic item with no periodStart has no anchor day, so all its alarms
                        // are skipped and the occurrences list stays empty.
                        if (periodStart == null) continue;
                        occurrence = periodStart.toDateTimeAtStartOfDay();
                        // For daily periodic items dayOfPeriod is ignored, since each day is the
                        // whole period.
                        if (frequency != Frequency.Daily) occurrence = occurrence.plusDays(dayOfPeriod);
                     } else {
                        occurrence = started.withTimeAtStartOfDay();
                        // Weekly non-periodic alarms count from the Sunday of started's week (Joda
                        // day 7). For example, a Wednesday start with dayOfPeriod 1 moves to that
                        // Sunday and then one day on, to the following Monday.
                        if (frequency == Frequency.Weekly) occurrence = occurrence.withDayOfWeek(7).plusDays(dayOfPeriod).withTimeAtStartOfDay();
                     }
                     // The time of day is added last. For example, secondOfDay 30600 puts the
                     // occurrence at 08:30 on its day.
                     occurrence = occurrence.plusSeconds(secondOfDay);
                     occurrences.add(occurrence);
                  }

                  // With no occurrences the schedulable is left without a recurrence rule.
                  if (!occurrences.isEmpty()) {
                     // Any failure while building the rule is swallowed, which leaves that
                     // schedulable with whatever recurrence keys it already had.
                     try {
                        Med med = new Med();
                        if (periodic) {
                           // The periodic start keeps the first occurrence's own hour and minute,
                           // so the periodic rule is built from that first occurrence as it
                           // stands.
                           DateTime periodicStart = occurrences.get(0)
                                 .withHourOfDay(occurrences.get(0).getHourOfDay())
                                 .withMinuteOfHour(occurrences.get(0).getMinuteOfHour());
                           SchedulableKt.setPeriodicRecurrenceFrom(med, frequency, periodicStart, numberOfPeriods);
                           // started is non-null here because of the guard above. The stored
                           // recurrenceStart takes the date of the first occurrence and the hour
                           // and minute of started.
                           DateTime fixedStartTime = periodicStart
                                 .withHourOfDay(started.getHourOfDay())
                                 .withMinuteOfHour(started.getMinuteOfHour());
                           migratedSchedulable.put("recurrenceStart", DateUtil.isoDateTimeFormat.print(fixedStartTime));
                           migratedSchedulable.put("recurrenceRule", med.getRecurrenceRule());
                        } else {
                           // Non-periodic items get a rule built from all the occurrence times,
                           // and recurrenceStart is started unchanged.
                           SchedulableKt.setRecurrenceFrom(med, frequency, occurrences);
                           migratedSchedulable.put("recurrenceStart", DateUtil.isoDateTimeFormat.print(started));
                           migratedSchedulable.put("recurrenceRule", med.getRecurrenceRule());
                        }
                     } catch (Exception ignored) {
                     }
                  }
               }
            }

            if ("habit".equals(migratedSchedulable.get("type"))) {
               if (migratedSchedulable.containsKey("recorderId")) {
                  // Habits get their recorder id under the recorderID key as well. The old
                  // recorderId key is kept.
                  migratedSchedulable.put("recorderID", migratedSchedulable.get("recorderId"));
               }
            }

            // For meds, the nested medDetail fields are copied up onto the schedulable itself.
            // Only keys that exist in medDetail overwrite anything.
            if ("med".equals(migratedSchedulable.get("type")) && migratedSchedulable.containsKey("medDetail")) {
               Map<String, Object> medDetail = (Map<String, Object>) migratedSchedulable.get("medDetail");
               if (medDetail.containsKey("name")) migratedSchedulable.put("name", medDetail.get("name"));
               if (medDetail.containsKey("lexicompNo")) migratedSchedulable.put("lexicompNo", medDetail.get("lexicompNo"));
               if (medDetail.containsKey("morph")) migratedSchedulable.put("morph", medDetail.get("morph"));
               if (medDetail.containsKey("color")) migratedSchedulable.put("color", medDetail.get("color"));
               if (medDetail.containsKey("color2")) migratedSchedulable.put("color2", medDetail.get("color2"));
               if (medDetail.containsKey("latency")) migratedSchedulable.put("latency", medDetail.get("latency"));
               if (medDetail.containsKey("ingredientIDs")) migratedSchedulable.put("ingredientIDs", medDetail.get("ingredientIDs"));
               // The medDetail iden is recorded against this med's own iden, so that messages can
               // be repointed below.
               if (medDetail.containsKey("iden")) oldMedDetailIds.put((String) medDetail.get("iden"), (String) migratedSchedulable.get("iden"));
            }
         }
      }

      // Rewriting messages depends on oldMedDetailIds, so it has to run after the schedulables
      // loop above.
      if (migratedMaps.containsKey("messages") && !((List<Map<String, Object>>) migratedMaps.get("messages")).isEmpty()) {
         List<Map<String, Object>> messages = (List<Map<String, Object>>) migratedMaps.get("messages");
         for (Map<String, Object> message : messages) {
            if (message.containsKey("medDetailID")) {
               String oldMedDetailId = (String) message.get("medDetailID");
               // Message ids with no match in oldMedDetailIds keep whatever medID they already
               // have.
               if (oldMedDetailIds.containsKey(oldMedDetailId)) {
                  message.put("medID", oldMedDetailIds.get(oldMedDetailId));
               }
            }
            if (message.containsKey("otherMedDetailID")) {
               String oldMedDetailId = (String) message.get("otherMedDetailID");
               if (oldMedDetailIds.containsKey(oldMedDetailId)) {
                  message.put("otherMedID", oldMedDetailIds.get(oldMedDetailId));
               }
            }
         }
      }

      return migratedMaps;
   }

   /**
    * Moves a schedulable's recurrenceStart to the first occurrence of the given rule at or after
    * the current time. The iteration is seeded from the start of the stored start day. The map is
    * updated in place, and on an iterator failure it is left unchanged.
    */
   public static void updateRecurrenceStartFromRule(Map<String, Object> migratedSchedulable, RecurrenceRule recurrenceRule) {
      // The recurrence library works with its own DateTime type.
      org.dmfs.rfc5545.DateTime recurrenceStart = DateExtensionsKt.toRfc5545DateTime(
            DateUtil.isoDateTimeFormat.parseDateTime(
                  (String) migratedSchedulable.get("recurrenceStart")
            ).withTimeAtStartOfDay()
      );
      RecurrenceRuleIterator iter;
      try {
         // If the rule cannot iterate from this start, the exception is recorded and
         // recurrenceStart stays as it was.
         iter = recurrenceRule.iterator(recurrenceStart);
      } catch (Exception e) {
         crashlytics.recordException(e);
         return;
      }
      // The iterator skips ahead to the current moment in UTC, so the next date it returns is the
      // first occurrence from now on.
      iter.fastForward(new org.dmfs.rfc5545.DateTime(org.dmfs.rfc5545.DateTime.GREGORIAN_CALENDAR_SCALE, org.dmfs.rfc5545.DateTime.UTC, System.currentTimeMillis()));
      // If the rule has no occurrence left, recurrenceStart falls back to the current time.
      DateTime nextRecurrenceStart = new DateTime();
      if (iter.hasNext()) {
         nextRecurrenceStart = DateExtensionsKt.toJodaDateTime(iter.nextDateTime());
      }

      migratedSchedulable.put("recurrenceStart", DateUtil.isoDateTimeFormat.print(nextRecurrenceStart));
   }

   /**
    * The first step in the chain. It makes no data change and only reports the unexpected version
    * 0 before moving the user to 1.
    */
   public static final class MigrateToVersion1 implements Migrator {
      public final SQLiteDB db;
      public final String userId;

      public MigrateToVersion1(SQLiteDB db, String userId) {
         this.db = db;
         this.userId = userId;
      }

      @Override public boolean acceptor() {
         // Each acceptor reads the user document again, so it sees the version as currently
         // stored. Missing or non-numeric values count as 0.
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 0;
      }

      @Override public int migrate() {
         // A user at model version 0 is unexpected, so it is reported.
         MigrationTask.crashlytics.recordException(new RuntimeException("User with modelVersion=0"));

         return 1;
      }
   }

   /**
    * Turns the user's list of activation codes into program maps under the programs key.
    */
   public static final class MigrateToVersion2 implements Migrator {
      public final SQLiteDB db;
      public final String userId;

      public MigrateToVersion2(SQLiteDB db, String userId) {
         this.db = db;
         this.userId = userId;
      }

      @Override public boolean acceptor() {
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 1;
      }

      @Override public int migrate() {
         Map<String, Object> userMap = db.readDocument(userId);

         // Users with no activations key are not saved and the flags are not touched, yet the step
         // still reports version 2.
         if (userMap.containsKey("activations")) {
            DateTime now = new DateTime();
            ArrayList<Map<String, Object>> programs = new ArrayList<>();

            // The loop runs by index over the activations list, so one program map is built per
            // activation in the same order.
            int activationsCount = ((List) userMap.get("activations")).size();
            for (int i = 0; i < activationsCount; i++) {
               Map<String, Object> programMap = new HashMap<>();
               // A new random iden is created for every activation, even one that is then skipped
               // because its code is null.
               programMap.put("iden", StringUtil.generateRandomId());
               DateTimeFormatter formatter = DateUtil.isoDateTimeFormat;
               // If the shared ISO formatter is null, Joda's default toString form is used for
               // modified instead.
               programMap.put("modified", formatter == null ? now.toString() : formatter.print(now));
               programMap.put("type", "program");

               // Add Activations
               String activationCode = ((List<String>) userMap.get("activations")).get(i);
               if (activationCode == null) continue;

               programMap.put("activationCode", activationCode);
               programs.add(programMap);
            }
            userMap.put("programs", programs);

            // The user map and its new programs list are saved together inside a single database
            // transaction.
            db.runInTransaction(new RecordSaveBlockJ(db, userMap, userId));
            MigrationTask.migrationsApplied = true;
            // Later code can read this flag to know whether any program came out of this step.
            MigrationTask.shouldMigratePrograms = !programs.isEmpty();
         }
         return 2;
      }
   }

   /**
    * Sets caregiverState to "unknown" for every user at version 2, overwriting any value already
    * there.
    */
   public static final class MigrateToVersion3 implements Migrator {
      public final SQLiteDB db;
      public final String userId;

      public MigrateToVersion3(SQLiteDB db, String userId) {
         this.db = db;
         this.userId = userId;
      }

      @Override public boolean acceptor() {
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 2;
      }

      @Override public int migrate() {
         Map<String, Object> userMap = db.readDocument(userId);

         userMap.put("caregiverState", "unknown");
         db.runInTransaction(new RecordSaveBlockK(db, userMap, userId));
         return 3;
      }
   }

   /**
    * Renames quantityPerDose to unitsPerDose on each schedulable and on each of its alarms, and
    * turns on both refill-card and update-card display for every med.
    */
   public static final class MigrateToVersion4 implements Migrator {
      public final SQLiteDB db;
      public final String userId;

      public MigrateToVersion4(SQLiteDB db, String userId) {
         this.db = db;
         this.userId = userId;
      }

      @Override public boolean acceptor() {
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 3;
      }

      @Override public int migrate() {
         Map<String, Object> userMap = db.readDocument(userId);

         if (userMap.containsKey("schedulables")) {
            List<Map<String, Object>> schedulables = (List<Map<String, Object>>) userMap.get("schedulables");
            for (Map<String, Object> eventMap : schedulables) {
               if (eventMap.containsKey("alarms")) {
                  List<Map<String, Object>> alarms = (List<Map<String, Object>>) eventMap.get("alarms");
                  for (Map<String, Object> alarmMap : alarms) {
                     // The key is moved only when it exists, so running this on maps that are
                     // already renamed changes nothing.
                     if (alarmMap.containsKey("quantityPerDose")) {
                        alarmMap.put("unitsPerDose", alarmMap.get("quantityPerDose"));
                        alarmMap.remove("quantityPerDose");
                     }
                  }
               }

               if (eventMap.containsKey("quantityPerDose")) {
                  eventMap.put("unitsPerDose", eventMap.get("quantityPerDose"));
                  eventMap.remove("quantityPerDose");
               }

               // The card flags are set only on items whose type is "med". Other types are left
               // alone.
               if ("med".equals(eventMap.get("type"))) {
                  eventMap.put("shouldShowOnRefillCard", Boolean.TRUE);
                  eventMap.put("shouldShowOnUpdateCard", Boolean.TRUE);
               }
            }
         }

         db.runInTransaction(new RecordSaveBlockL(db, userMap, userId));
         return 4;
      }
   }

   /**
    * Links habits to recorder documents from CouchDB by name. It also gives each non-habit
    * schedulable a new medDetail map built from its own fields, and links messages and ingredients
    * to that medDetail.
    */
   public static final class MigrateToVersion5 implements Migrator {
      public final SQLiteDB db;
      public final String userId;
      public final CouchDB couchDb;

      public MigrateToVersion5(SQLiteDB db, String userId, CouchDB couchDb) {
         this.db = db;
         this.userId = userId;
         this.couchDb = couchDb;
      }

      @Override public boolean acceptor() {
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 4;
      }

      @Override public int migrate() {
         // Maps recorder name to recorder iden. If two recorders have the same name, the one
         // listed later wins.
         Map<String, String> recorderIds = new HashMap<>();
         try {
            // A failed CouchDB lookup is only logged. The map stays empty and habits then get no
            // recorderID.
            List<Map<String, Object>> recorders = couchDb.findDocumentsByPrefix("reduxRecorder_");
            if (!Util.isListEmpty(recorders)) {
               for (Map<String, Object> recorder : recorders) {
                  if (recorder != null) {
                     recorderIds.put((String) recorder.get("name"), (String) recorder.get("iden"));
                  }
               }
            }
         } catch (Exception e) {
            MigrationTask.crashlytics.log("6 MigrationTask MV5: getting recorder data");
            MigrationTask.crashlytics.recordException(e);
         }

         Map<String, Object> userMap = db.readDocument(userId);

         // Add caregiverState to User
         if (!userMap.containsKey("caregiverState")) {
            // Users who already have caregiverState, such as the "unknown" set by version 3, keep
            // their value.
            userMap.put("caregiverState", "notSet");
         }

         try {
            // Migrate med details and set recorderID for habits
            if (userMap.containsKey("schedulables")) {
               List<Map<String, Object>> schedulables = (List<Map<String, Object>>) userMap.get("schedulables");
               // All ingredient documents are loaded once here and scanned again for each med
               // below.
               List<Map<String, Object>> ingredients = db.listDocuments(Ingredient.class);
               for (Map<String, Object> eventMap : schedulables) {
                  if ("habit".equals(eventMap.get("type"))) {
                     if (!recorderIds.isEmpty()) {
                        for (String name : recorderIds.keySet()) {
                           // Habit types are matched to recorder names case-insensitively. If
                           // several names match, the last one reached in the map's iteration
                           // order is kept.
                           if (name.equalsIgnoreCase((String) eventMap.get("habitType"))) {
                              eventMap.put("recorderID", recorderIds.get(name));
                           }
                        }
                     }
                  } else {
                     // Every schedulable that is not a habit is treated as a med here and gets a
                     // new medDetail iden.
                     String oldMedId = (String) eventMap.get("iden");
                     String newMedDetailId = StringUtil.generateRandomId();
                     // This same list object is stored in medDetailMap before it is filled.
                     // Ingredients added further down therefore still end up in the saved
                     // medDetail.
                     List<String> ingredientIDs = new ArrayList<>();

                     // Add MedDetail
                     Map<String, Object> medDetailMap = new HashMap<>();
                     medDetailMap.put("type", "medDetail");
                     medDetailMap.put("iden", newMedDetailId);
                     medDetailMap.put("modified", DateUtil.isoDateTimeFormat.print(new DateTime()));
                     medDetailMap.put("name", eventMap.get("name"));
                     medDetailMap.put("lexicompNo", eventMap.get("lexicompNo"));
                     medDetailMap.put("morph", eventMap.get("morph"));
                     medDetailMap.put("color", eventMap.get("color"));
                     medDetailMap.put("color2", eventMap.get("color2"));
                     medDetailMap.put("morph", eventMap.get("morph"));
                     medDetailMap.put("latency", eventMap.get("latency"));
                     medDetailMap.put("ingredientIDs", ingredientIDs);
                     eventMap.put("medDetail", medDetailMap);

                     if (userMap.containsKey("messages")) {
                        List<Map<String, Object>> messages = (List<Map<String, Object>>) userMap.get("messages");
                        for (Map<String, Object> message : messages) {
                           // A message is checked against medID first. It gets otherMedDetailID
                           // only when medID does not match this med.
                           if (oldMedId.equals(message.get("medID"))) {
                              message.put("medDetailID", newMedDetailId);
                           } else if (oldMedId.equals(message.get("otherMedID"))) {
                              message.put("otherMedDetailID", newMedDetailId);
                           }
                        }
                     }

                     // Ingredients whose medID equals the old med iden are listed in the new
                     // medDetail.
                     for (Map<String, Object> ingredient : ingredients) {
                        if (oldMedId.equals(ingredient.get("medID"))) {
                           ingredientIDs.add((String) ingredient.get("iden"));
                        }
                     }
                  }
               }
            }
         } catch (Exception e) {
            // An exception partway through is logged and swallowed. The user is then still saved
            // with whatever changes were made before the failure.
            MigrationTask.crashlytics.log("6 MigrationTask MV5: getting medDetails or setting recorderId");
            MigrationTask.crashlytics.recordException(e);
         }

         // The save runs even if either try block failed, so this step always moves to version 5.
         db.runInTransaction(new RecordSaveBlockM(db, userMap, userId));

         return 5;
      }
   }

   /**
    * Copies the user's Couch connection fields into the static couchConfig, and stores the current
    * Adjust advertising id on the user.
    */
   public static final class MigrateToVersion6 implements Migrator {
      public final SQLiteDB db;
      public final String userId;

      public MigrateToVersion6(SQLiteDB db, String userId) {
         this.db = db;
         this.userId = userId;
      }

      @Override public boolean acceptor() {
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 5;
      }

      @Override public int migrate() {
         Map<String, Object> userMap = db.readDocument(userId);

         MigrationTask.couchConfig = new HashMap<>();
         MigrationTask.couchConfig.put("couchPassword", (String) userMap.get("couchPassword"));
         MigrationTask.couchConfig.put("couchUrl", (String) userMap.get("couchUrl"));
         MigrationTask.couchConfig.put("token", (String) userMap.get("token"));

         // The adjustId is written only when the Adjust SDK returns a non-null id that differs
         // from the stored one.
         if (Adjust.getAdid() != null && !Adjust.getAdid().equals(userMap.get("adjustId"))) {
            userMap.put("adjustId", Adjust.getAdid());
         }

         // The user is saved even when nothing in it changed.
         db.runInTransaction(new RecordSaveBlockN(db, userMap, userId));
         return 6;
      }
   }

   /**
    * Makes no change to the user map. It hands the user and all care recipient documents to a
    * single save block run in one transaction.
    */
   public static final class MigrateToVersion7 implements Migrator {
      public final SQLiteDB db;
      public final String userId;

      public MigrateToVersion7(SQLiteDB db, String userId) {
         this.db = db;
         this.userId = userId;
      }

      @Override public boolean acceptor() {
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 6;
      }

      @Override public int migrate() {
         Map<String, Object> userMap = db.readDocument(userId);
         List<Map<String, Object>> careRecipients = db.listDocuments(CareRecipient.class);
         db.runInTransaction(new MigrationSaveAllBlock(db, userMap, userId, careRecipients));
         return 7;
      }
   }

   /**
    * Version steps 8 to 11 make no data changes. Each only accepts the version before it and
    * returns the next number, so the chain can keep going.
    */
   public static final class MigrateToVersion8 implements Migrator {
      public final SQLiteDB db;
      public final String userId;

      public MigrateToVersion8(SQLiteDB db, String userId) {
         this.db = db;
         this.userId = userId;
      }

      @Override public boolean acceptor() {
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 7;
      }

      @Override public int migrate() {
         return 8;
      }
   }

   public static final class MigrateToVersion9 implements Migrator {
      public final SQLiteDB db;
      public final String userId;

      public MigrateToVersion9(SQLiteDB db, String userId) {
         this.db = db;
         this.userId = userId;
      }

      @Override public boolean acceptor() {
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 8;
      }

      @Override public int migrate() {
         return 9;
      }
   }

   public static final class MigrateToVersion10 implements Migrator {
      public final SQLiteDB db;
      public final String userId;

      public MigrateToVersion10(SQLiteDB db, String userId) {
         this.db = db;
         this.userId = userId;
      }

      @Override public boolean acceptor() {
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 9;
      }

      @Override public int migrate() {
         return 10;
      }
   }

   public static final class MigrateToVersion11 implements Migrator {
      public final SQLiteDB db;
      public final String userId;

      public MigrateToVersion11(SQLiteDB db, String userId) {
         this.db = db;
         this.userId = userId;
      }

      @Override public boolean acceptor() {
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 10;
      }

      @Override public int migrate() {
         return 11;
      }
   }

   /**
    * Fills a missing startDate for each schedulable from its created date, and adds per-occurrence
    * quantities to meds.
    */
   public static final class MigrateToVersion12 implements Migrator {
      public final SQLiteDB db;
      public final String userId;

      public MigrateToVersion12(SQLiteDB db, String userId) {
         this.db = db;
         this.userId = userId;
      }

      @Override public boolean acceptor() {
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 11;
      }

      @Override public int migrate() {
         Map<String, Object> userMap = db.readDocument(userId);

         if (userMap.containsKey("schedulables")) {
            List<Map<String, Object>> schedulables = (List<Map<String, Object>>) userMap.get("schedulables");
            for (Map<String, Object> eventMap : schedulables) {
               // A startDate key that exists but holds null is treated the same as a missing key.
               if (!eventMap.containsKey("startDate") || eventMap.get("startDate") == null) {
                  // Expects created to hold a parseable date-time string. Only its local date is
                  // kept, formatted in DateUtil's ISO date form.
                  LocalDate startDate = DateTime.parse((String) eventMap.get("created")).toLocalDate();
                  eventMap.put("startDate", DateUtil.isoDateFormat.print(startDate));
               }

               if ("med".equals(eventMap.get("type"))) {
                  // Must run after the earlier steps that give meds recurrenceRule,
                  // recurrenceStart and unitsPerDose, since addOccurrenceQuantities reads those
                  // keys.
                  MigrationTask.addOccurrenceQuantities(eventMap);
               }
            }
         }
         db.runInTransaction(new RecordSaveBlockF(db, userMap, userId));

         return 12;
      }
   }

   /**
    * Rewrites monthly rules, and weekly rules with an interval other than 1 on meds, as daily
    * rules with an equivalent day interval. For meds it also moves recurrenceStart forward and
    * fills occurrence quantities.
    */
   public static final class MigrateToVersion13 implements Migrator {
      public final SQLiteDB db;
      public final String userId;

      public MigrateToVersion13(SQLiteDB db, String userId) {
         this.db = db;
         this.userId = userId;
      }

      @Override public boolean acceptor() {
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 12;
      }

      @Override public int migrate() {
         Map<String, Object> userMap = db.readDocument(userId);
         if (userMap.containsKey("schedulables")) {
            List<Map<String, Object>> schedulables = (List<Map<String, Object>>) userMap.get("schedulables");
            for (Map<String, Object> schedulable : schedulables) {
               // As-needed items have no fixed schedule, so they are skipped. A missing
               // takeAsNeeded value is treated as false.
               Boolean takeAsNeeded = (Boolean) schedulable.get("takeAsNeeded");
               if (Boolean.TRUE.equals(takeAsNeeded)) continue;

               try {
                  RecurrenceRule rec = new RecurrenceRule((String) schedulable.get("recurrenceRule"));
                  if (rec.getFreq() == Freq.MONTHLY) {
                     // Monthly rules become daily rules with a day-based interval.
                     rec.setFreq(Freq.DAILY, false);
                     // A monthly interval of 12 becomes 365 days. Any other interval becomes 28
                     // days per month, so a 2-month interval becomes 56 days.
                     rec.setInterval(rec.getInterval() == 12 ? 365 : rec.getInterval() * 28);
                     schedulable.put("recurrenceRule", rec.toString());

                     if ("med".equals(schedulable.get("type"))) {
                        // For meds, recurrenceStart is moved forward using the new daily rule
                        // before the quantities are built from it.
                        MigrationTask.updateRecurrenceStartFromRule(schedulable, rec);
                        MigrationTask.addOccurrenceQuantities(schedulable);
                     } else {
                        // Non-med monthly items keep their old recurrenceStart. Only an analytics
                        // event is sent with their iden.
                        new Analytics(Event.NonMedMonthlySchedulable).withSchedulableId((String) schedulable.get("iden")).captureWithoutKiss();
                     }
                  } else if (rec.getFreq() == Freq.WEEKLY && rec.getInterval() != 1 && "med".equals(schedulable.get("type"))) {
                     int weeks = rec.getInterval();
                     if (weeks != 1) {
                        // recurrenceStart is moved forward using the weekly rule as it still is,
                        // before the rule is turned into a daily one.
                        MigrationTask.updateRecurrenceStartFromRule(schedulable, rec);
                        rec.setFreq(Freq.DAILY, false);
                        // The weeks become days, so an interval of 2 weeks turns into a daily rule
                        // with interval 14.
                        rec.setInterval(weeks * 7);
                        // Any by-day part is removed, so the daily rule repeats only on its
                        // interval.
                        rec.setByDayPart(null);
                        schedulable.put("recurrenceRule", rec.toString());
                     }
                     MigrationTask.addOccurrenceQuantities(schedulable);
                  }
               } catch (InvalidRecurrenceRuleException e) {
                  // A rule that cannot be parsed is left as it is, and an analytics event is sent
                  // with the schedulable's iden.
                  new Analytics(Event.InvalidRRULE).withSchedulableId((String) schedulable.get("iden")).captureWithoutKiss();
               }
            }
         }
         db.runInTransaction(new RecordSaveBlockG(db, userMap, userId));

         return 13;
      }
   }

   /**
    * Turns each factorRelevance date from epoch milliseconds into an ISO date-time string.
    */
   public static final class MigrateToVersion14 implements Migrator {
      public final SQLiteDB db;
      public final String userId;

      public MigrateToVersion14(SQLiteDB db, String userId) {
         this.db = db;
         this.userId = userId;
      }

      @Override public boolean acceptor() {
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 13;
      }

      @Override public int migrate() {
         Map<String, Object> user = db.readDocument(userId);

         if (user.containsKey("factorRelevances")) {
            List<Map<String, Object>> relevances = (List<Map<String, Object>>) user.get("factorRelevances");
            for (Map<String, Object> relevance : relevances) {
               if (relevance.containsKey("date")) {
                  // Expects a date value that is present to be a Long of epoch milliseconds.
                  Long epochLong = (Long) relevance.get("date");
                  DateTime dateTime = new DateTime(epochLong);
                  relevance.put("date", DateUtil.isoDateTimeFormat.print(dateTime));
               }
            }
         }
         db.runInTransaction(new RecordSaveBlockH(db, user, userId));
         return 14;
      }
   }

   /**
    * Sets communityOnboardingState to "none" for every user at version 14, overwriting any earlier
    * value.
    */
   public static final class MigrateToVersion15 implements Migrator {
      public final SQLiteDB db;
      public final String userId;

      public MigrateToVersion15(SQLiteDB db, String userId) {
         this.db = db;
         this.userId = userId;
      }

      @Override public boolean acceptor() {
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 14;
      }

      @Override public int migrate() {
         Map<String, Object> user = db.readDocument(userId);
         user.put("communityOnboardingState", "none");
         db.runInTransaction(new RecordSaveBlockI(db, user, userId));
         return 15;
      }
   }

   /**
    * Versions 16 and 17 make no data changes. They only set migrationsApplied before returning the
    * next version.
    */
   public static final class MigrateToVersion16 implements Migrator {
      public final SQLiteDB db;
      public final String userId;

      public MigrateToVersion16(SQLiteDB db, String userId) {
         this.db = db;
         this.userId = userId;
      }

      @Override public boolean acceptor() {
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 15;
      }

      @Override public int migrate() {
         MigrationTask.migrationsApplied = true;
         return 16;
      }
   }

   public static final class MigrateToVersion17 implements Migrator {
      public final SQLiteDB db;
      public final String userId;

      public MigrateToVersion17(SQLiteDB db, String userId) {
         this.db = db;
         this.userId = userId;
      }

      @Override public boolean acceptor() {
         int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
         return modelVersion == 16;
      }

      @Override public int migrate() {
         // 17 is the last version in this chain, and it is the same version that
         // needsLegacyMigration checks against.
         MigrationTask.migrationsApplied = true;
         return 17;
      }
   }
}
