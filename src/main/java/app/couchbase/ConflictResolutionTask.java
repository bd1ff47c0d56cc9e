/*
 * Resolves conflicting revisions of one document inside a Couchbase Lite transaction by saving one
 * new child revision for each listed revision. Returning true lets the transaction commit; a
 * CouchbaseLiteException stops the loop part way, is recorded to crash reporting, and false is
 * returned so the transaction is not committed.
 */
package app.couchbase;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Document;
import com.couchbase.lite.SavedRevision;
import com.couchbase.lite.TransactionalTask;
import com.couchbase.lite.UnsavedRevision;
import com.lorvarex.nosql.couchbase.CouchDB;

import java.util.List;
import java.util.Map;

public final class ConflictResolutionTask implements TransactionalTask {
	public final CouchDB database;
	public final Document document;
	public final List<SavedRevision> revisions;

	@Override
	public final boolean run() {
		try {
			// Properties and current revision are read once, before any save, so every listed
			// revision is compared against the same winner even as the loop adds new revisions.
			Map<String, Object> properties = this.document.getProperties();
			SavedRevision currentRevision = this.document.getCurrentRevision();
			for (SavedRevision revision : this.revisions) {
				UnsavedRevision newRevision = revision.createRevision();
				// The current revision keeps the document's properties, every other one is deleted
				if (revision.getId().equals(currentRevision.getId())) {
					newRevision.setProperties(properties);
				} else {
					newRevision.setIsDeletion(true);
				}
				// Passing true allows the save even though the parent revision is itself in
				// conflict.
				newRevision.save(true);
				String message = "resolved conflict for " + newRevision;
			}
			return true;
		} catch (CouchbaseLiteException e) {
			this.database.crashlytics.recordException(e);
			return false;
		}
	}

	public ConflictResolutionTask(CouchDB database, Document document, List<SavedRevision> revisions) {
		this.database = database;
		this.document = document;
		this.revisions = revisions;
	}
}
