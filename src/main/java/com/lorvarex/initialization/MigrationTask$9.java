package com.lorvarex.initialization;

import com.lorvarex.globals.migration.Migrator;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.util.Util;

/**
 * Advances version 8 to 9 without reading or saving the user's fields.
 */
public final class MigrationTask$9 implements Migrator {
   public final SQLiteDB db;
   public final String userId;

   public MigrationTask$9(SQLiteDB db, String userId) {
      this.db = db;
      this.userId = userId;
   }

   @Override public boolean acceptor() {
      int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
      return modelVersion == 8;
   }

   @Override public int migrate() {
      return 9;
   }
}
