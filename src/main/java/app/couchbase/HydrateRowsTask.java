/*
 * Replays query rows into local domain objects. Each row's document is offered to a list of
 * hydrators; the first that accepts it creates or updates its target, and the revision id is saved
 * in the tendon version list so later runs skip that revision. Rows no hydrator accepts but whose
 * type is synced and not user are upserted into the basket instead.
 */
package app.couchbase;

import com.couchbase.lite.QueryEnumerator;
import com.couchbase.lite.QueryRow;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.migration.Hydrate;
import com.lorvarex.mangoapi.translation.Hydrator;
import com.lorvarex.nosql.couchbase.CouchDB;
import com.lorvarex.util.Tendon;

import java.util.List;
import java.util.Map;

public final class HydrateRowsTask implements Runnable {
	public final CouchDB database;
	public final QueryEnumerator queryEnumerator;
	public final List<Hydrator> hydrators;

	@Override
	public final void run() {
		CouchDB database = this.database;
		for (QueryRow row : this.queryEnumerator) {
			Map<String, Object> properties;
			try {
				// A row whose document properties cannot be read is skipped, and no version is
				// recorded for it.
				properties = row.getDocument().getProperties();
			} catch (Exception e) {
				continue;
			}
			String iden = (String) properties.get("iden");
			String id = (String) properties.get("_id");
			// Versions are checked under both iden and _id because the save below stores them
			// under iden when it is set and under _id otherwise.
			List<String> revisions = database.tendon.getVersionList(iden);
			// Skip revisions that were already applied
			if (!revisions.contains(row.getDocumentRevisionId())
					&& !database.tendon.getVersionList(id).contains(row.getDocumentRevisionId())) {
				if (this.hydrators == null) {
					// With no list passed in, hydrators are installed into the database and the
					// database's own list is searched below, under its lock.
					Hydrate.installHydrators(database);
				}
				Hydrator hydrator = null;
				synchronized (database.lock) {
					for (Hydrator candidate : this.hydrators != null ? this.hydrators : database.hydrators) {
						if (candidate.acceptor().accept(properties)) {
							hydrator = candidate;
							break;
						}
					}
				}
				if (hydrator != null) {
					// No version yet under iden means the target does not exist, so onCreate runs
					// and its returned key is used for the save; if it returns null, the version
					// is stored under _id.
					if (revisions.isEmpty()) {
						iden = hydrator.onCreate(properties);
					} else {
						hydrator.onUpdate(properties, iden);
					}
					Tendon tendon = database.tendon;
					tendon.saveVersion(iden != null ? iden : id, row.getDocumentRevisionId());
					continue;
				}
				if (!"user".equals(properties.get("type")) && CouchDB.SYNCED_TYPES.contains(properties.get("type"))) {
					MangoORM.basket().upsertAnchor(properties);
				}
			}
		}
	}

	public HydrateRowsTask(CouchDB database, QueryEnumerator queryEnumerator, List<Hydrator> hydrators) {
		this.database = database;
		this.queryEnumerator = queryEnumerator;
		this.hydrators = hydrators;
	}
}
