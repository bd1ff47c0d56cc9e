/*
 * Applies a fetched client config and launches the syncs it calls for. The config is stored
 * globally first and then read back for the latest inbox message id. When that id is nonzero and
 * differs from the user's stored last id, pages from the next id onward are gathered by
 * PaginationObjectsAppenderV3 and handed to InboxMessagesConsumer on the io scheduler, with errors
 * dropped. Each survey id in the config is then fetched and added globally, and failures are
 * printed by WhoopsLogConsumer.
 */
package app.api.chain.handlers;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.Mango;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.responses.ClientConfig;

import app.api.chain.PaginationObjectsAppenderV3;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class ClientConfigSyncConsumer implements Consumer {
    public final MangoApiClient apiClient;

    public ClientConfigSyncConsumer(MangoApiClient mangoApiClient) {
        this.apiClient = mangoApiClient;
    }

    @Override
    public final void accept(Object obj) {
        ClientConfig config = (ClientConfig) obj;
        Mango.setConfig(config);
        int latestInboxMesgId = Mango.getConfig().getLatestInboxMesgId();
        // Example: a stored id of 40 and a latest id of 43 request messages from id 41 onward.
        if (latestInboxMesgId != 0) {
            int lastInboxMessageId = MangoORM.getUser().getLastInboxMessageId();
            if (lastInboxMessageId != latestInboxMesgId) {
                // Fetches the inbox messages that came after the last one stored.
                Integer nextMessageId = lastInboxMessageId + 1;
                ArrayList list = new ArrayList<>();
                Observable observable = this.apiClient.fetchInboxMessages(nextMessageId, "").flatMap(new PaginationObjectsAppenderV3(list));
                Scheduler scheduler = Schedulers.io();
                observable.subscribeOn(scheduler).observeOn(scheduler)
                        .subscribe(InboxMessagesConsumer.INSTANCE, DiscardErrorConsumerTwo.INSTANCE);
            }
        }
        // Surveys are requested even when the inbox step is skipped.
        for (int surveyId : config.getSurveys()) {
            this.apiClient.service.getSurvey(this.apiClient.getAuthorizationHeader(), surveyId, MangoORM.getUser().getIden())
                    .subscribeOn(Schedulers.io())
                    .subscribe(Mango::addSurvey, WhoopsLogConsumer.INSTANCE);
        }
    }
}
