package com.lorvarex.initialization;

import app.init.RecordSaveBlockG;

import com.lorvarex.analytics.Analytics;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.migration.Migrator;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.util.Util;

import java.util.List;
import java.util.Map;

import org.dmfs.rfc5545.recur.Freq;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;

public final class MigrationTask$13 implements Migrator {
   public final SQLiteDB db;
   public final String userId;

   public MigrationTask$13(SQLiteDB db, String userId) {
      this.db = db;
      this.userId = userId;
   }

   @Override public boolean acceptor() {
      int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
      return modelVersion == 12;
   }

   /**
    * Converts monthly rules, and multi-week rules on meds, into daily rules. It then moves med
    * starts forward and recomputes their quantities.
    */
   @Override public int migrate() {
      Map<String, Object> userMap = db.readDocument(userId);
      if (userMap.containsKey("schedulables")) {
         List<Map<String, Object>> schedulables = (List<Map<String, Object>>) userMap.get("schedulables");
         for (Map<String, Object> schedulable : schedulables) {
            Boolean takeAsNeeded = (Boolean) schedulable.get("takeAsNeeded");
            // As-needed schedulables have no recurrence to convert.
            if (Boolean.TRUE.equals(takeAsNeeded)) continue;

            try {
               RecurrenceRule rec = new RecurrenceRule((String) schedulable.get("recurrenceRule"));
               if (rec.getFreq() == Freq.MONTHLY) {
                  // Monthly rules become daily rules with a day-based interval.
                  rec.setFreq(Freq.DAILY, false);
                  // A value of 12 becomes 365; any other value is multiplied by 28, so 3 becomes
                  // 84.
                  rec.setInterval(rec.getInterval() == 12 ? 365 : rec.getInterval() * 28);
                  schedulable.put("recurrenceRule", rec.toString());

                  if ("med".equals(schedulable.get("type"))) {
                     // The start is moved first so that the quantities are computed from the new
                     // start.
                     MigrationTask.updateRecurrenceStartFromRule(schedulable, rec);
                     MigrationTask.addOccurrenceQuantities(schedulable);
                  } else {
                     // Non-med monthly schedulables are converted but only reported; their start
                     // is not moved.
                     new Analytics(Event.NonMedMonthlySchedulable).withSchedulableId((String) schedulable.get("iden")).captureWithoutKiss();
                  }
               } else if (rec.getFreq() == Freq.WEEKLY && rec.getInterval() != 1 && "med".equals(schedulable.get("type"))) {
                  // Here the start is moved while the rule is still weekly, before it is
                  // converted.
                  int weeks = rec.getInterval();
                  if (weeks != 1) {
                     MigrationTask.updateRecurrenceStartFromRule(schedulable, rec);
                     rec.setFreq(Freq.DAILY, false);
                     // The week count is turned into days, so 2 gives 14.
                     rec.setInterval(weeks * 7);
                     rec.setByDayPart(null);
                     schedulable.put("recurrenceRule", rec.toString());
                  }
                  MigrationTask.addOccurrenceQuantities(schedulable);
               }
            } catch (InvalidRecurrenceRuleException e) {
               // An unparsable rule is reported and left unchanged, and the loop continues.
               new Analytics(Event.InvalidRRULE).withSchedulableId((String) schedulable.get("iden")).captureWithoutKiss();
            }
         }
      }
      db.runInTransaction(new RecordSaveBlockG(db, userMap, userId));

      return 13;
   }
}
