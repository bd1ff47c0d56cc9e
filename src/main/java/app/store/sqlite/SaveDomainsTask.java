/*
 * Transaction body that writes a basket's changes to the SQLite Document table, passed by
 * BasketSaveTask to runInTransaction. It first deletes the rows of deleted anchors, then the rows
 * for each iden queued in basket.idens. Each saved anchor is then upserted as an Iden, Type and
 * serialized JSON row. For that anchor's type, one ValueIndex row is upserted per index registered
 * in db.indexes. Deletes run before inserts, so an iden in both groups ends up present.
 */
package app.store.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.lorvarex.nosql.Anchor;
import com.lorvarex.nosql.Basket;
import com.lorvarex.nosql.Domain;
import com.lorvarex.nosql.blocks.BoolBlock;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.nosql.sqlite.SQLiteIndex;

import java.util.Iterator;
import java.util.Set;

public final class SaveDomainsTask implements BoolBlock {
    public final Basket basket;
    public final Set deletedAnchors;
    /**
     * targetBasket supplies the database and serializer, while basket supplies the queued idens;
     * BasketSaveTask passes the same basket for both.
     */
    public final Basket targetBasket;
    public final Set savedAnchors;

    public SaveDomainsTask(Basket basket, Set deletedAnchors, Basket targetBasket, Set savedAnchors) {
        this.basket = basket;
        this.deletedAnchors = deletedAnchors;
        this.targetBasket = targetBasket;
        this.savedAnchors = savedAnchors;
    }

    @Override // com.lorvarex.nosql.blocks.BoolBlock
    public final boolean execute() {
        Basket basket = this.basket;
        Set deletedAnchors = this.deletedAnchors;
        Basket targetBasket = this.targetBasket;
        Set savedAnchors = this.savedAnchors;
        for (Anchor anchor : (Set<Anchor>) deletedAnchors) {
            String iden = anchor.getIden();
            // The iden is a bound parameter; a delete that matches no row removes nothing and does
            // not fail.
            targetBasket.db.database.delete("Document", "Iden = ?", new String[]{iden});
        }
        for (String deletedIden : basket.idens) {
            targetBasket.db.database.delete("Document", "Iden = ?", new String[]{deletedIden});
        }
        Iterator iterator = savedAnchors.iterator();
        while (iterator.hasNext()) {
            Domain domain = (Anchor) iterator.next();
            domain.getType();
            domain.getIden();
            SQLiteDB db = targetBasket.db;
            domain.getType();
            String json = db.serializer.serialize(domain);
            ContentValues values = new ContentValues();
            values.put("Iden", domain.getIden());
            values.put("Type", domain.getType());
            values.put("JSON", json);
            // CONFLICT_REPLACE removes any row the insert breaks a uniqueness constraint with and
            // then inserts, so a repeat save replaces rather than fails.
            db.database.insertWithOnConflict("Document", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Refresh the value index rows registered for this document type
            String type = domain.getType();
            // The map lookup returns null for types with no registered index, and such documents
            // get no ValueIndex rows.
            if (db.indexes.get(type) != null) {
                for (SQLiteIndex index : db.indexes.get(type)) {
                    ContentValues indexValues = new ContentValues();
                    indexValues.put("Name", index.name);
                    // String concatenation stores the value as text: a key path value of 5 becomes
                    // "5", and a null value becomes "null".
                    indexValues.put("Value", "" + domain.getValueByKeyPath(index.keyPath));
                    indexValues.put("Iden", domain.getIden());
                    db.database.insertWithOnConflict("ValueIndex", null, indexValues, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
        }
        // Returns true on every path; a failing statement can only surface as an exception.
        return true;
    }
}
