package com.lorvarex.initialization;

import app.init.RecordSaveBlockJ;

import com.lorvarex.globals.migration.Migrator;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

public final class MigrationTask$2 implements Migrator {
   public final SQLiteDB db;
   public final String userId;

   public MigrationTask$2(SQLiteDB db, String userId) {
      this.db = db;
      this.userId = userId;
   }

   @Override public boolean acceptor() {
      int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
      return modelVersion == 1;
   }

   /**
    * Creates one "program" map per activation code. Each gets a new random iden, the current time
    * as "modified", and the code itself.
    */
   @Override public int migrate() {
      Map<String, Object> userMap = db.readDocument(userId);

      if (userMap.containsKey("activations")) {
         DateTime now = new DateTime();
         ArrayList<Map<String, Object>> programs = new ArrayList<>();

         int activationsCount = ((List) userMap.get("activations")).size();
         for (int i = 0; i < activationsCount; i++) {
            Map<String, Object> programMap = new HashMap<>();
            programMap.put("iden", StringUtil.generateRandomId());
            DateTimeFormatter formatter = DateUtil.isoDateTimeFormat;
            // If the shared formatter is null, the time is written with DateTime's own toString.
            programMap.put("modified", formatter == null ? now.toString() : formatter.print(now));
            programMap.put("type", "program");

            // Add Activations
            String activationCode = ((List<String>) userMap.get("activations")).get(i);
            // A null code produces no program, and the iden generated for it is dropped.
            if (activationCode == null) continue;

            programMap.put("activationCode", activationCode);
            programs.add(programMap);
         }
         // "programs" is replaced, not merged with any existing list.
         userMap.put("programs", programs);

         db.runInTransaction(new RecordSaveBlockJ(db, userMap, userId));
         // The user is saved and the flag is set only when "activations" exists. Either way the
         // version advances to 2.
         MigrationTask.migrationsApplied = true;
         MigrationTask.shouldMigratePrograms = !programs.isEmpty();
      }
      return 2;
   }
}
