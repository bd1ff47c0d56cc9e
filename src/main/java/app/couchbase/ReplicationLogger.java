/*
 * Stateless replication change listener shared through one eagerly created instance. Only in
 * debuggable builds does it read the event: the transition's trigger, source, destination and
 * change count, then the replicator's status with its completed and total change counts.
 */
package app.couchbase;

import com.couchbase.lite.replicator.Replication;
import com.lorvarex.util.Util;

public final class ReplicationLogger implements Replication.ChangeListener {
	public static final ReplicationLogger INSTANCE;

	static {
		INSTANCE = new ReplicationLogger();
	}

	@Override
	public final void changed(final Replication.ChangeEvent changeEvent) {
		if (Util.isDebuggable) {
			// Not every change event carries a state transition, so the transition text is built
			// only when one is present.
			if (changeEvent.getTransition() != null) {
				new StringBuilder("PUSH ").append(changeEvent.getTransition().getTrigger())
														.append("->").append(changeEvent.getTransition().getSource())
														.append("->").append(changeEvent.getTransition().getDestination())
														.append(": ").append(changeEvent.getChangeCount()).toString();
			}

			String.format("continuous push %s %d/%d",
										changeEvent.getSource().getStatus().toString(),
										changeEvent.getSource().getCompletedChangesCount(),
										changeEvent.getSource().getChangesCount());
		}
	}
}
