/*
 * When run, stores the inbox message id captured at construction as the last inbox message id of
 * the user from MangoORM.getUser().
 */
package app.sync.tasks;

import com.lorvarex.domain.MangoORM;

public final class LastInboxMessageIdTask implements Runnable {
    public final int lastInboxMessageId;

    public LastInboxMessageIdTask(int lastInboxMessageId) {
        this.lastInboxMessageId = lastInboxMessageId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MangoORM.getUser().setLastInboxMessageId(this.lastInboxMessageId);
    }
}
