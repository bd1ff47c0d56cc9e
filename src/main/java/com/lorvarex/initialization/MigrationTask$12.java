package com.lorvarex.initialization;

import app.init.RecordSaveBlockF;

import com.lorvarex.globals.migration.Migrator;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.Util;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class MigrationTask$12 implements Migrator {
   public final SQLiteDB db;
   public final String userId;

   public MigrationTask$12(SQLiteDB db, String userId) {
      this.db = db;
      this.userId = userId;
   }

   @Override public boolean acceptor() {
      int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
      return modelVersion == 11;
   }

   /**
    * Fills a missing or null "startDate" from the date part of "created", then adds occurrence
    * quantities to meds.
    */
   @Override public int migrate() {
      Map<String, Object> userMap = db.readDocument(userId);

      if (userMap.containsKey("schedulables")) {
         List<Map<String, Object>> schedulables = (List<Map<String, Object>>) userMap.get("schedulables");
         for (Map<String, Object> eventMap : schedulables) {
            if (!eventMap.containsKey("startDate") || eventMap.get("startDate") == null) {
               // "created" must be a parseable date-time string here, or this step throws.
               LocalDate startDate = DateTime.parse((String) eventMap.get("created")).toLocalDate();
               eventMap.put("startDate", DateUtil.isoDateFormat.print(startDate));
            }

            if ("med".equals(eventMap.get("type"))) {
               // Quantities that are already present are kept. Otherwise this needs both
               // "recurrenceRule" and "recurrenceStart".
               MigrationTask.addOccurrenceQuantities(eventMap);
            }
         }
      }
      db.runInTransaction(new RecordSaveBlockF(db, userMap, userId));

      return 12;
   }
}
