package com.lorvarex.initialization;

import app.init.RecordSaveBlockM;

import com.lorvarex.domain.Ingredient;
import com.lorvarex.globals.migration.Migrator;
import com.lorvarex.nosql.couchbase.CouchDB;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Gives each non-habit schedulable an embedded "medDetail" with a new random iden. Messages and
 * ingredients are linked to that medDetail. Habits get a "recorderID" matched by recorder name.
 */
public final class MigrationTask$5 implements Migrator {
   public final SQLiteDB db;
   public final String userId;
   public final CouchDB couchDb;

   public MigrationTask$5(SQLiteDB db, String userId, CouchDB couchDb) {
      this.db = db;
      this.userId = userId;
      this.couchDb = couchDb;
   }

   @Override public boolean acceptor() {
      int modelVersion = Util.toInt(db.readDocument(userId).get("modelVersion"), 0);
      return modelVersion == 4;
   }

   @Override public int migrate() {
      Map<String, String> recorderIds = new HashMap<>();
      try {
         // If the recorder lookup fails, the error is logged and the step goes on with no recorder
         // IDs, so no habit gets one.
         List<Map<String, Object>> recorders = couchDb.findDocumentsByPrefix("reduxRecorder_");
         if (!Util.isListEmpty(recorders)) {
            for (Map<String, Object> recorder : recorders) {
               if (recorder != null) {
                  // If two recorders share a name, the last one read wins.
                  recorderIds.put((String) recorder.get("name"), (String) recorder.get("iden"));
               }
            }
         }
      } catch (Exception e) {
         MigrationTask.crashlytics.log("6 MigrationTask MV5: getting recorder data");
         MigrationTask.crashlytics.recordException(e);
      }

      Map<String, Object> userMap = db.readDocument(userId);

      // Add caregiverState to User
      if (!userMap.containsKey("caregiverState")) {
         // Filled only when absent, unlike the version-2 step, which overwrites it.
         userMap.put("caregiverState", "notSet");
      }

      // A failure here is reported, and the changes already made to userMap are still saved below.
      try {
         // Migrate med details and set recorderID for habits
         if (userMap.containsKey("schedulables")) {
            List<Map<String, Object>> schedulables = (List<Map<String, Object>>) userMap.get("schedulables");
            List<Map<String, Object>> ingredients = db.listDocuments(Ingredient.class);
            for (Map<String, Object> eventMap : schedulables) {
               if ("habit".equals(eventMap.get("type"))) {
                  if (!recorderIds.isEmpty()) {
                     for (String name : recorderIds.keySet()) {
                        // Names match case-insensitively. If several match, the last in HashMap
                        // iteration order wins, and that order is unspecified.
                        if (name.equalsIgnoreCase((String) eventMap.get("habitType"))) {
                           eventMap.put("recorderID", recorderIds.get(name));
                        }
                     }
                  }
               } else {
                  // Every type other than "habit" gets a medDetail, not only "med".
                  String oldMedId = (String) eventMap.get("iden");
                  String newMedDetailId = StringUtil.generateRandomId();
                  List<String> ingredientIDs = new ArrayList<>();

                  // Add MedDetail
                  Map<String, Object> medDetailMap = new HashMap<>();
                  medDetailMap.put("type", "medDetail");
                  medDetailMap.put("iden", newMedDetailId);
                  medDetailMap.put("modified", DateUtil.isoDateTimeFormat.print(new DateTime()));
                  medDetailMap.put("name", eventMap.get("name"));
                  medDetailMap.put("lexicompNo", eventMap.get("lexicompNo"));
                  medDetailMap.put("morph", eventMap.get("morph"));
                  medDetailMap.put("color", eventMap.get("color"));
                  medDetailMap.put("color2", eventMap.get("color2"));
                  medDetailMap.put("morph", eventMap.get("morph"));
                  medDetailMap.put("latency", eventMap.get("latency"));
                  // The list is still empty when it is stored here. It is the same instance, so
                  // the ingredient IDs added below appear in the medDetail.
                  medDetailMap.put("ingredientIDs", ingredientIDs);
                  eventMap.put("medDetail", medDetailMap);

                  if (userMap.containsKey("messages")) {
                     List<Map<String, Object>> messages = (List<Map<String, Object>>) userMap.get("messages");
                     for (Map<String, Object> message : messages) {
                        // If a message's "medID" matches, its "otherMedID" is not checked.
                        if (oldMedId.equals(message.get("medID"))) {
                           message.put("medDetailID", newMedDetailId);
                        } else if (oldMedId.equals(message.get("otherMedID"))) {
                           message.put("otherMedDetailID", newMedDetailId);
                        }
                     }
                  }

                  // Ingredients are matched on "medID" against the schedulable's old iden.
                  for (Map<String, Object> ingredient : ingredients) {
                     if (oldMedId.equals(ingredient.get("medID"))) {
                        ingredientIDs.add((String) ingredient.get("iden"));
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         MigrationTask.crashlytics.log("6 MigrationTask MV5: getting medDetails or setting recorderId");
         MigrationTask.crashlytics.recordException(e);
      }

      db.runInTransaction(new RecordSaveBlockM(db, userMap, userId));

      return 5;
   }
}
