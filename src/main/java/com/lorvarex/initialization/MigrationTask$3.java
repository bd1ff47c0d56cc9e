package com.lorvarex.initialization;

import app.init.RecordSaveBlockK;

import com.lorvarex.globals.migration.Migrator;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.util.Util;

import java.util.Map;

public final class MigrationTask$3 implements Migrator {
   public final SQLiteDB db;
   public final String userId;

   public MigrationTask$3(SQLiteDB db, String userId) {
      this.db = db;
      this.userId = userId;
   }

   @Override public boolean acceptor() {
      int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
      return modelVersion == 2;
   }

   @Override public int migrate() {
      Map<String, Object> userMap = db.readDocument(userId);

      // Every user gets "caregiverState" set to "unknown", replacing any existing value.
      userMap.put("caregiverState", "unknown");
      db.runInTransaction(new RecordSaveBlockK(db, userMap, userId));
      return 3;
   }
}
