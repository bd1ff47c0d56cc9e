package com.lorvarex.initialization;

import com.lorvarex.globals.migration.Migrator;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.util.Util;

public final class MigrationTask$16 implements Migrator {
   public final SQLiteDB db;
   public final String userId;

   public MigrationTask$16(SQLiteDB db, String userId) {
      this.db = db;
      this.userId = userId;
   }

   @Override public boolean acceptor() {
      int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
      return modelVersion == 15;
   }

   /**
    * Saves nothing. It only marks that migrations were applied and advances to version 16.
    */
   @Override public int migrate() {
      MigrationTask.migrationsApplied = true;
      return 16;
   }
}
