/*
 * BoolBlock that saves a migration's main document after linking med details to alarms. It then
 * converts each record from med details to a med and saves it under its own iden. It returns true
 * once every save has returned; failures surface only as exceptions.
 */
package app.init;

import com.lorvarex.initialization.MigrationTask;
import com.lorvarex.nosql.blocks.BoolBlock;
import com.lorvarex.nosql.sqlite.SQLiteDB;

import java.util.List;
import java.util.Map;

public final class MigrationSaveAllBlock implements BoolBlock {

    public final SQLiteDB db;

    public final Map values;

    public final String docId;

    public final List records;

    public MigrationSaveAllBlock(SQLiteDB db, Map map, String docId, List list) {
        this.db = db;
        this.values = map;
        this.docId = docId;
        this.records = list;
    }

    @Override
    public boolean execute() {
        SQLiteDB db = this.db;
        Map values = this.values;
        String docId = this.docId;
        List records = this.records;
        db.saveDocument(MigrationTask.linkMedDetailsToAlarms(values), docId);
        // Each element must be a Map with an iden entry; saves follow list order, so a later
        // record with the same iden is written last.
        for (Map record : (List<Map>)records) {
            db.saveDocument(MigrationTask.convertMedDetailsToMeds(record), (String) record.get("iden"));
        }
        return true;
    }
}
