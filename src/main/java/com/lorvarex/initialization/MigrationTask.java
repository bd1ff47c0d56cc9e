package com.lorvarex.initialization;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.User;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.extensions.DateExtensionsKt;
import com.lorvarex.globals.enums.Frequency;
import com.lorvarex.globals.migration.Hydrate;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Holds process-wide migration flags and the helpers shared by the numbered Migrator steps. The
 * fields are static, so their values last for the life of the process.
 */
public class MigrationTask {
   public interface MigrationListener {
   }

   public static FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

   public static boolean migrationFailed;
   public static boolean migrationsApplied;
   public static boolean migrationRunning = false;
   public static boolean debugMode;

   public static boolean legacyDataMigrated = false;
   public static boolean modelVersion17Migrated = false;
   public static boolean shouldMigratePrograms = false;

   public static Map<String, String> couchConfig;

   /**
    * Fills "occurrenceQuantities" from "recurrenceRule" and "recurrenceStart", giving every
    * occurrence the same "unitsPerDose" (1.0 when absent). A non-null existing value is left
    * alone, so calling this twice changes nothing. "recurrenceStart" must be an ISO date-time
    * string.
    */
   public static void addOccurrenceQuantities(Map<String, Object> eventMap) {
      if (eventMap.containsKey("occurrenceQuantities") && eventMap.get("occurrenceQuantities") != null) return;
      String recurrenceRule = (String) eventMap.get("recurrenceRule");
      DateTime recurrenceStart = DateUtil.isoDateTimeFormat.parseDateTime((String) eventMap.get("recurrenceStart"));
      // This Med is local and never saved. It is used only to compute occurrences and the quantity
      // structure.
      Med med = new Med();
      med.setRecurrenceRule(recurrenceRule);
      med.setRecurrenceStart(recurrenceStart);
      List<DateTime> occurrences = SchedulableKt.getOccurrencesInPeriodOrdered(med);
      Double unitsPerDose = Hydrate.getDouble(eventMap.get("unitsPerDose"), 1.0);
      ArrayList<Double> unitsPerDoseList = new ArrayList<>();
      for (DateTime occurrence : occurrences) unitsPerDoseList.add(unitsPerDose);
      med.setOccurrenceQuantitiesFrom(occurrences, unitsPerDoseList);
      eventMap.put("occurrenceQuantities", med.getOccurrenceQuantities());
   }

   /**
    * Whether the stored user still needs migrating to model version 17.
    **/
   public static boolean needsLegacyMigration(SQLiteDB db) {
      if (legacyDataMigrated || modelVersion17Migrated) return true;

      ArrayList<Map<String,Object>> users = (ArrayList<Map<String,Object>>) db.listDocuments(User.class);
      // With no user document there is nothing to migrate.
      if (users.isEmpty()) return false;
      // Only the first listed user is checked. Its "iden" is used to read the full document.
      Map<String,Object> user = db.readDocument((String) users.get(0).get("iden"));
      // A missing "modelVersion" counts as 0, so it reports that migration is needed.
      int modelVersion = Util.toInt(user.get("modelVersion"), 0);
      return modelVersion < 17;
   }

   /**
    * Renames "medDetails" to "meds", tags each entry as "lilMed" and copies "modified" into
    * "created". A map without "medDetails" is returned as the same instance. Only the top-level
    * map is copied, so the med and message maps inside are changed in the caller's data too.
    */
   public static Map<String, Object> convertMedDetailsToMeds(Map<String, Object> legacyUserMap) {
      if (!legacyUserMap.containsKey("medDetails")) return legacyUserMap;

      Map<String, Object> userMap = new HashMap<>(legacyUserMap);
      List<Map<String, Object>> meds = (List<Map<String, Object>>) userMap.get("medDetails");
      for (Map<String, Object> medMap : meds) {
         medMap.put("type", "lilMed");
         medMap.put("created", medMap.get("modified"));
      }
      userMap.put("meds", meds);
      userMap.remove("medDetails");

      if (userMap.containsKey("messages")) {
         List<Map<String, Object>> messages = (List<Map<String, Object>>) userMap.get("messages");
         for (Map<String, Object> message : messages) {
            // The old ID keys stay; the new keys are added beside them.
            if (message.containsKey("medDetailID")) message.put("medID", message.get("medDetailID"));
            if (message.containsKey("otherMedDetailID")) message.put("otherMedID", message.get("otherMedDetailID"));
         }
      }

      return userMap;
   }

   /**
    * For each schedulable this rebuilds the recurrence from legacy alarms, copies a habit's
    * "recorderId" to "recorderID", and lifts medDetail fields onto meds. Messages are then
    * relinked from old medDetail idens to schedulable idens. Nested maps are changed in place.
    */
   public static Map<String, Object> linkMedDetailsToAlarms(Map<String, Object> old) {

      Map<String, Object> migratedMaps = new HashMap<>(old);
      // Maps an old medDetail iden to the iden of the schedulable that embedded it. Messages are
      // relinked through this map below.
      Map<String, String> oldMedDetailIds = new HashMap<>();

      if (migratedMaps.containsKey("schedulables")) {
         List<Map<String, Object>> migratedSchedulables = (List<Map<String, Object>>) migratedMaps.get("schedulables");
         for (Map<String, Object> migratedSchedulable : migratedSchedulables) {
            // Rebuild the recurrence rule from the legacy alarm schedule.
            if (migratedSchedulable.containsKey("alarms") && !Hydrate.getBoolean(migratedSchedulable.get("takeAsNeeded"))) {
               List<Map<String, Object>> alarms = (List<Map<String, Object>>) migratedSchedulable.get("alarms");
               LocalDate periodStart = migratedSchedulable.containsKey("periodStart") ? DateUtil.isoDateFormat.parseLocalDate((String) migratedSchedulable.get("periodStart")) : null;
               DateTime started = migratedSchedulable.containsKey("started") ? DateUtil.isoDateTimeFormat.parseDateTime((String) migratedSchedulable.get("started")) : null;
               int dosesPerPeriod = Hydrate.getInt(migratedSchedulable.get("dosesPerPeriod"), 1);
               int numberOfPeriods = Hydrate.getInt(migratedSchedulable.get("numberOfPeriods"), 1);
               String periodUnits = migratedSchedulable.containsKey("periodUnits") ? (String) migratedSchedulable.get("periodUnits") : null;
               boolean periodic = Hydrate.getBoolean(migratedSchedulable.get("periodic"), false);

               // Without "periodUnits" or "started" no rule is built and the recurrence fields
               // stay as they were. Units other than "Months" or "Weeks" (case-insensitive) are
               // treated as daily.
               if (!TextUtils.isEmpty(periodUnits) && started != null) {
                  Frequency frequency = "Months".equalsIgnoreCase(periodUnits) ? Frequency.Monthly : "Weeks".equalsIgnoreCase(periodUnits) ? Frequency.Weekly : Frequency.Daily;
                  ArrayList<DateTime> occurrences = new ArrayList<>();
                  for (Map<String, Object> alarm : alarms) {
                     // Missing alarm fields default to 0.
                     int dayOfPeriod = Hydrate.getInt(alarm.get("dayOfPeriod"), 0);
                     int secondOfDay = Hydrate.getInt(alarm.get("secondOfDay"), 0);
                     DateTime occurrence;

                     if (periodic) {
                        // A periodic alarm is dropped when there is no "periodStart".
                        if (periodStart == null) continue;
                        occurrence = periodStart.toDateTimeAtStartOfDay();
                        if (frequency != Frequency.Daily) occurrence = occurrence.plusDays(dayOfPeriod);
                     } else {
                        occurrence = started.withTimeAtStartOfDay();
                        if (frequency == Frequency.Weekly) occurrence = occurrence.withDayOfWeek(7).plusDays(dayOfPeriod).withTimeAtStartOfDay();
                     }
                     occurrence = occurrence.plusSeconds(secondOfDay);
                     occurrences.add(occurrence);
                  }

                  // If no alarm produced an occurrence, the recurrence fields are left unchanged.
                  if (!occurrences.isEmpty()) {
                     // If building the rule fails, this schedulable keeps its old recurrence
                     // fields and the loop goes on to the next one.
                     try {
                        Med med = new Med();
                        if (periodic) {
                           DateTime periodicStart = occurrences.get(0)
                                 .withHourOfDay(occurrences.get(0).getHourOfDay())
                                 .withMinuteOfHour(occurrences.get(0).getMinuteOfHour());
                           SchedulableKt.setPeriodicRecurrenceFrom(med, frequency, periodicStart, numberOfPeriods);
                           DateTime fixedStartTime = periodicStart
                                 .withHourOfDay(started.getHourOfDay())
                                 .withMinuteOfHour(started.getMinuteOfHour());
                           migratedSchedulable.put("recurrenceStart", DateUtil.isoDateTimeFormat.print(fixedStartTime));
                           migratedSchedulable.put("recurrenceRule", med.getRecurrenceRule());
                        } else {
                           SchedulableKt.setRecurrenceFrom(med, frequency, occurrences);
                           // Non-periodic schedules keep the legacy "started" value as their
                           // recurrence start.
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
                  migratedSchedulable.put("recorderID", migratedSchedulable.get("recorderId"));
               }
            }

            // Fields are copied only when medDetail has them, so existing values on the
            // schedulable are kept otherwise.
            if ("med".equals(migratedSchedulable.get("type")) && migratedSchedulable.containsKey("medDetail")) {
               Map<String, Object> medDetail = (Map<String, Object>) migratedSchedulable.get("medDetail");
               if (medDetail.containsKey("name")) migratedSchedulable.put("name", medDetail.get("name"));
               if (medDetail.containsKey("lexicompNo")) migratedSchedulable.put("lexicompNo", medDetail.get("lexicompNo"));
               if (medDetail.containsKey("morph")) migratedSchedulable.put("morph", medDetail.get("morph"));
               if (medDetail.containsKey("color")) migratedSchedulable.put("color", medDetail.get("color"));
               if (medDetail.containsKey("color2")) migratedSchedulable.put("color2", medDetail.get("color2"));
               if (medDetail.containsKey("latency")) migratedSchedulable.put("latency", medDetail.get("latency"));
               if (medDetail.containsKey("ingredientIDs")) migratedSchedulable.put("ingredientIDs", medDetail.get("ingredientIDs"));
               if (medDetail.containsKey("iden")) oldMedDetailIds.put((String) medDetail.get("iden"), (String) migratedSchedulable.get("iden"));
            }
         }
      }

      // A message whose old ID has no entry in the map keeps its current "medID" or "otherMedID".
      if (migratedMaps.containsKey("messages") && !((List<Map<String, Object>>) migratedMaps.get("messages")).isEmpty()) {
         List<Map<String, Object>> messages = (List<Map<String, Object>>) migratedMaps.get("messages");
         for (Map<String, Object> message : messages) {
            if (message.containsKey("medDetailID")) {
               String oldMedDetailId = (String) message.get("medDetailID");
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
    * Moves "recurrenceStart" forward: the iterator is fast-forwarded to the current time and the
    * next occurrence is stored. If the iterator cannot be built, the exception is reported and the
    * map is left unchanged.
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
         iter = recurrenceRule.iterator(recurrenceStart);
      } catch (Exception e) {
         crashlytics.recordException(e);
         return;
      }
      iter.fastForward(new org.dmfs.rfc5545.DateTime(org.dmfs.rfc5545.DateTime.GREGORIAN_CALENDAR_SCALE, org.dmfs.rfc5545.DateTime.UTC, System.currentTimeMillis()));
      // If the rule has no occurrences left, the current time is stored instead.
      DateTime nextRecurrenceStart = new DateTime();
      if (iter.hasNext()) {
         nextRecurrenceStart = DateExtensionsKt.toJodaDateTime(iter.nextDateTime());
      }

      migratedSchedulable.put("recurrenceStart", DateUtil.isoDateTimeFormat.print(nextRecurrenceStart));
   }
}
