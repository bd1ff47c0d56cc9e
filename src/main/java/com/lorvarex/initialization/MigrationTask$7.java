package com.lorvarex.initialization;

import app.init.MigrationSaveAllBlock;

import com.lorvarex.domain.CareRecipient;
import com.lorvarex.globals.migration.Migrator;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.util.Util;

import java.util.List;
import java.util.Map;

public final class MigrationTask$7 implements Migrator {
   public final SQLiteDB db;
   public final String userId;

   public MigrationTask$7(SQLiteDB db, String userId) {
      this.db = db;
      this.userId = userId;
   }

   @Override public boolean acceptor() {
      int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
      return modelVersion == 6;
   }

   /**
    * Loads every CareRecipient document and passes them, with the user, to a single transaction
    * block. This method changes no fields itself.
    */
   @Override public int migrate() {
      Map<String, Object> userMap = db.readDocument(userId);
      List<Map<String, Object>> careRecipients = db.listDocuments(CareRecipient.class);
      db.runInTransaction(new MigrationSaveAllBlock(db, userMap, userId, careRecipients));
      return 7;
   }
}
