package com.lorvarex.initialization;

import com.lorvarex.globals.migration.Migrator;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.util.Util;

/**
 * Step for model version 0. It saves nothing and advances to version 1.
 */
public final class MigrationTask$1 implements Migrator {
   public final SQLiteDB db;
   public final String userId;

   public MigrationTask$1(SQLiteDB db, String userId) {
      this.db = db;
      this.userId = userId;
   }

   /**
    * A missing "modelVersion" also reads as 0, so this step catches users with no version field.
    */
   @Override public boolean acceptor() {
      int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
      return modelVersion == 0;
   }

   @Override public int migrate() {
      // A user at model version 0 is unexpected, so it is reported.
      MigrationTask.crashlytics.recordException(new RuntimeException("User with modelVersion=0"));

      return 1;
   }
}
