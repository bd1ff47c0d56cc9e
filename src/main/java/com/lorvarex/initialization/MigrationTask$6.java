package com.lorvarex.initialization;

import app.init.RecordSaveBlockN;

import com.adjust.sdk.Adjust;
import com.lorvarex.globals.migration.Migrator;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.util.Util;

import java.util.HashMap;
import java.util.Map;

public final class MigrationTask$6 implements Migrator {
   public final SQLiteDB db;
   public final String userId;

   public MigrationTask$6(SQLiteDB db, String userId) {
      this.db = db;
      this.userId = userId;
   }

   @Override public boolean acceptor() {
      int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
      return modelVersion == 5;
   }

   /**
    * Replaces the static couchConfig with the user's couch password, URL and token. It also syncs
    * "adjustId" with the Adjust SDK's current ad ID.
    */
   @Override public int migrate() {
      Map<String, Object> userMap = db.readDocument(userId);

      MigrationTask.couchConfig = new HashMap<>();
      MigrationTask.couchConfig.put("couchPassword", (String) userMap.get("couchPassword"));
      MigrationTask.couchConfig.put("couchUrl", (String) userMap.get("couchUrl"));
      MigrationTask.couchConfig.put("token", (String) userMap.get("token"));

      // The stored ID is changed only when the SDK returns one and it differs. A null SDK ID
      // leaves the stored value as it is.
      if (Adjust.getAdid() != null && !Adjust.getAdid().equals(userMap.get("adjustId"))) {
         userMap.put("adjustId", Adjust.getAdid());
      }

      db.runInTransaction(new RecordSaveBlockN(db, userMap, userId));
      return 6;
   }
}
