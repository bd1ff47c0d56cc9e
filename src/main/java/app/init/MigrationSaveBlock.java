/*
 * BoolBlock that saves one document map under the given id in the SQLite store and returns true
 * once the save returns. The map is stored as given, with no conversion step of the kind
 * MigrationSaveAllBlock applies.
 */
package app.init;

import com.lorvarex.initialization.MigrationTask;
import com.lorvarex.nosql.blocks.BoolBlock;
import com.lorvarex.nosql.sqlite.SQLiteDB;

import java.util.Map;

public final class MigrationSaveBlock implements BoolBlock {

    public final SQLiteDB db;

    public final Map values;

    public final String docId;

    public MigrationSaveBlock(SQLiteDB db, Map map, String docId) {
        this.db = db;
        this.values = map;
        this.docId = docId;
    }

    @Override
    public boolean execute() {
        SQLiteDB db = this.db;
        Map values = this.values;
        String docId = this.docId;
        boolean debugMode = MigrationTask.debugMode;
        db.saveDocument(values, docId);
        return true;
    }

}
