package app.api.chain.handlers;

import com.lorvarex.networking.polling.Pollers;

import io.reactivex.functions.Predicate;

/**
 * Reads the shared Pollers.lastPollTime, which DrugListPollConsumer sets on every drug list
 * received.
 */
public final class PollStaleCheckPredicate implements Predicate {
    public static final PollStaleCheckPredicate INSTANCE = new PollStaleCheckPredicate();

    @Override
    public final boolean test(Object obj) {
        // True when the drug list was last updated more than two hours ago.
        return System.currentTimeMillis() - Pollers.lastPollTime > 7200000L;
    }
}
