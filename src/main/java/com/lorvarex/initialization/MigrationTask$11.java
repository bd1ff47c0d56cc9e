package com.lorvarex.initialization;

import com.lorvarex.globals.migration.Migrator;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.util.Util;

/**
 * Advances version 10 to 11 without reading or saving the user's fields.
 */
public final class MigrationTask$11 implements Migrator {
   public final SQLiteDB db;
   public final String userId;

   public MigrationTask$11(SQLiteDB db, String userId) {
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
