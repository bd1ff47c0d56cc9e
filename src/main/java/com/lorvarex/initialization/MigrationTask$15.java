package com.lorvarex.initialization;

import app.init.RecordSaveBlockI;

import com.lorvarex.globals.migration.Migrator;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.util.Util;

import java.util.Map;

public final class MigrationTask$15 implements Migrator {
   public final SQLiteDB db;
   public final String userId;

   public MigrationTask$15(SQLiteDB db, String userId) {
      this.db = db;
      this.userId = userId;
   }

   @Override public boolean acceptor() {
      int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
      return modelVersion == 14;
   }

   /**
    * Every user gets "communityOnboardingState" set to "none", replacing any existing value.
    */
   @Override public int migrate() {
      Map<String, Object> user = db.readDocument(userId);
      user.put("communityOnboardingState", "none");
      db.runInTransaction(new RecordSaveBlockI(db, user, userId));
      return 15;
   }
}
