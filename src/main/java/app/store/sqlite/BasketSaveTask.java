/*
 * Runs a caller-supplied block and then persists every anchor the block left dirty in the basket.
 * A loop drains the basket's dirty queue, gathering each anchor's deep children and dirtying them,
 * until no anchors are queued. Each changed anchor is then sorted by status into a deleted or
 * saved set and saved. The onPersist callback gets the updated and removed domains, and
 * SaveDomainsTask writes the rows in one database transaction. Last, it sets "DONE" in the shared
 * result and notifies the thread waiting on that object.
 */
package app.store.sqlite;

import com.lorvarex.nosql.Anchor;
import com.lorvarex.nosql.Basket;
import com.lorvarex.nosql.Domain;
import com.lorvarex.nosql.DomainStatus;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class BasketSaveTask implements Runnable {
    public final Basket basket;
    public final Runnable block;
    public final AtomicReference result;

    public BasketSaveTask(Basket basket, Runnable block, AtomicReference result) {
        this.basket = basket;
        this.block = block;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Basket basket = this.basket;
        Runnable block = this.block;
        AtomicReference result = this.result;
        // changed gathers anchors from every round of the loop; saved and deleted split it by
        // status, while updated and removed are what the onPersist callback receives.
        HashSet changed = new HashSet<>();
        HashSet saved = new HashSet<>();
        HashSet deleted = new HashSet<>();
        HashSet<Domain> updated = new HashSet<>();
        HashSet removed = new HashSet<>();
        // The block has to run first: it is what queues anchors in basket.dirtyAnchors, so with
        // nothing queued the loop below is skipped.
        block.run();
        // Dirtying children may queue further anchors; repeat until none are left
        while (!basket.dirtyAnchors.isEmpty()) {
            changed.addAll(basket.dirtyAnchors);
            HashSet children = new HashSet<>();
            for (Anchor anchor : basket.dirtyAnchors) {
                children.addAll(anchor.deepSearchChildren());
            }
            // Clearing comes before dirtying the children, so anchors queued by domain.dirty()
            // stay in the queue for the next round instead of being wiped.
            basket.dirtyAnchors.clear();
            for (Domain domain : (HashSet<Domain>) children) {
                domain.dirty();
            }
        }
        // removed starts with every visited domain; anchors found deleted below are added to it
        // too.
        removed.addAll(basket.visitedDomains);
        Iterator iterator = changed.iterator();
        while (iterator.hasNext()) {
            Domain domain = (Anchor) iterator.next();
            // Deleted anchors go to deleted and removed, all others to saved, with collectDomains
            // adding into updated; save() is called in both cases.
            if (domain.getStatus() == DomainStatus.Deleted) {
                deleted.add(domain);
                removed.add(domain);
            } else {
                saved.add(domain);
                basket.collectDomains(updated, domain);
            }
            domain.save();
        }
        // The callback is skipped when no callback is set or when both sets are empty.
        if (basket.onPersist != null && (!updated.isEmpty() || !removed.isEmpty())) {
            basket.onPersist.execute(updated, removed);
        }
        // A transaction is still needed when only basket.idens holds entries, since
        // SaveDomainsTask deletes those rows; idens is cleared only after runInTransaction
        // returns.
        if (!changed.isEmpty() || !basket.idens.isEmpty()) {
            basket.db.runInTransaction(new SaveDomainsTask(basket, deleted, basket, saved));
            basket.idens.clear();
        }
        // Wake the thread waiting for this save to finish
        synchronized (result) {
            result.set("DONE");
            result.notify();
        }
    }
}
