package com.lorvarex.initialization;

import app.init.RecordSaveBlockL;

import com.lorvarex.globals.migration.Migrator;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.util.Util;

import java.util.List;
import java.util.Map;

public final class MigrationTask$4 implements Migrator {
   public final SQLiteDB db;
   public final String userId;

   public MigrationTask$4(SQLiteDB db, String userId) {
      this.db = db;
      this.userId = userId;
   }

   @Override public boolean acceptor() {
      int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
      return modelVersion == 3;
   }

   /**
    * Renames "quantityPerDose" to "unitsPerDose" on schedulables and their alarms, and turns on
    * the refill and update cards for every med.
    */
   @Override public int migrate() {
      Map<String, Object> userMap = db.readDocument(userId);

      if (userMap.containsKey("schedulables")) {
         List<Map<String, Object>> schedulables = (List<Map<String, Object>>) userMap.get("schedulables");
         for (Map<String, Object> eventMap : schedulables) {
            if (eventMap.containsKey("alarms")) {
               List<Map<String, Object>> alarms = (List<Map<String, Object>>) eventMap.get("alarms");
               for (Map<String, Object> alarmMap : alarms) {
                  if (alarmMap.containsKey("quantityPerDose")) {
                     // If both keys exist, the old "quantityPerDose" value overwrites
                     // "unitsPerDose".
                     alarmMap.put("unitsPerDose", alarmMap.get("quantityPerDose"));
                     alarmMap.remove("quantityPerDose");
                  }
               }
            }

            if (eventMap.containsKey("quantityPerDose")) {
               eventMap.put("unitsPerDose", eventMap.get("quantityPerDose"));
               eventMap.remove("quantityPerDose");
            }

            if ("med".equals(eventMap.get("type"))) {
               // Both flags are forced to true for every med, whatever they were before.
               eventMap.put("shouldShowOnRefillCard", Boolean.TRUE);
               eventMap.put("shouldShowOnUpdateCard", Boolean.TRUE);
            }
         }
      }

      db.runInTransaction(new RecordSaveBlockL(db, userMap, userId));
      return 4;
   }
}
