/*
 * Query-completion callback that walks the returned rows, counting documents and the revisions in
 * each one's history and, when detailed is set, summing the current documents' sizes; the totals
 * go out as one analytics event. A query that fails or yields no enumerator sends nothing, while
 * zero rows still send an event of zeros.
 */
package app.couchbase;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Query;
import com.couchbase.lite.QueryEnumerator;
import com.couchbase.lite.QueryRow;
import com.couchbase.lite.SavedRevision;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.nosql.couchbase.CouchDB;

import java.util.List;

public final class DatabaseMetricsListener implements Query.QueryCompleteListener {
	public final CouchDB database;
	public final boolean detailed;

	@Override
	public final void completed(final QueryEnumerator queryEnumerator, final Throwable throwable) {
		if (throwable != null || queryEnumerator == null) {
			return;
		}
		double totalSize = 0.0;
		int documentCount = 0;
		int revisionCount = 0;
		// Example: three rows whose histories hold 2, 1 and 4 revisions give documentCount 3 and
		// revisionCount 7.
		for (QueryRow row : queryEnumerator) {
			try {
				List<SavedRevision> revisionHistory = row.getDocument().getRevisionHistory();
				if (this.detailed) {
					totalSize += this.database.documentSize(row.getDocument());
					for (SavedRevision revision : revisionHistory) {
						this.database.documentSize(revision.getDocument());
					}
				}
				documentCount++;
				revisionCount += revisionHistory.size();
			} catch (CouchbaseLiteException e) {
				// rows whose history cannot be read are left out of the metrics
			}
		}
		new Analytics(Event.CouchDatabaseMetricsMeasured)
				.withMeasuredCouchDatabaseMetricsInfo(documentCount, revisionCount, totalSize).capture();
	}

	public DatabaseMetricsListener(CouchDB database, boolean detailed) {
		this.database = database;
		this.detailed = detailed;
	}
}
