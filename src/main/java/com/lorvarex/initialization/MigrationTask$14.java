package com.lorvarex.initialization;

import app.init.RecordSaveBlockH;

import com.lorvarex.globals.migration.Migrator;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.Util;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public final class MigrationTask$14 implements Migrator {
   public final SQLiteDB db;
   public final String userId;

   public MigrationTask$14(SQLiteDB db, String userId) {
      this.db = db;
      this.userId = userId;
   }

   @Override public boolean acceptor() {
      int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
      return modelVersion == 13;
   }

   /**
    * Turns each factorRelevances "date" from epoch milliseconds into an ISO date-time string.
    */
   @Override public int migrate() {
      Map<String, Object> user = db.readDocument(userId);

      if (user.containsKey("factorRelevances")) {
         List<Map<String, Object>> relevances = (List<Map<String, Object>>) user.get("factorRelevances");
         for (Map<String, Object> relevance : relevances) {
            if (relevance.containsKey("date")) {
               // The stored value is cast to a Long. Joda's DateTime(long) reads it as
               // milliseconds since the epoch.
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
