/*
 * Singleton action with no state that triggers a global data refresh through Mango.dataRefresh().
 */
package app.api.chain.handlers;

import com.lorvarex.globals.Mango;
import com.lorvarex.networking.polling.Poll;

import io.reactivex.functions.Action;

public final class PollRefreshAction implements Action {
    public static final PollRefreshAction INSTANCE = new PollRefreshAction();

    @Override
    public final void run() {
        Poll poll = Poll.INSTANCE;
        Mango.dataRefresh();
    }
}
