/*
 * BoolBlock holding a SQLite store, a map and a document id; on execute it saves the map under
 * that id and returns true after the save returns.
 */
package app.init;

import com.lorvarex.nosql.blocks.BoolBlock;
import com.lorvarex.nosql.sqlite.SQLiteDB;

import java.util.Map;

public final class RecordSaveBlockI implements BoolBlock {

    public final SQLiteDB db;

    public final Map values;

    public final String docId;

    public RecordSaveBlockI(SQLiteDB db, Map map, String docId) {
        this.db = db;
        this.values = map;
        this.docId = docId;
    }

    @Override
    public boolean execute() {
        // Reads the map at execute time, so entries added after construction are also written.
        this.db.saveDocument(this.values, this.docId);
        return true;
    }
}
