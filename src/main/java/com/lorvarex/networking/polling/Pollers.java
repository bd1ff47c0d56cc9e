/*
 * Starts a round of background refreshes, but only when a network connection is reported. A config
 * request feeds one chain. A predicate gates it before it flat-maps into a version request, and a
 * second predicate gates it before a list request. Symptom data, support issues and savings cards
 * are requested alongside that chain without waiting on it. All the Rx work is subscribed on the
 * io scheduler, so startPolling returns before any response arrives.
 */
package com.lorvarex.networking.polling;

import android.os.Build;

import app.api.chain.handlers.ClientConfigSyncConsumer;
import app.api.chain.handlers.DiscardErrorConsumer;
import app.api.chain.handlers.DiscardErrorConsumerFive;
import app.api.chain.handlers.DiscardErrorConsumerFour;
import app.api.chain.handlers.DiscardErrorConsumerThree;
import app.api.chain.handlers.DrugListFetcher;
import app.api.chain.handlers.DrugListNewerPredicate;
import app.api.chain.handlers.DrugListPollConsumer;
import app.api.chain.handlers.DrugListVersionFetcher;
import app.api.chain.handlers.PollStaleCheckPredicate;
import app.api.chain.handlers.SupportIssueToastConsumer;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.managers.PartnerProgramManager;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.requests.SupportIssuesRequest;
import com.lorvarex.util.DeviceUtil;
import com.lorvarex.util.Util;

import io.reactivex.schedulers.Schedulers;

public class Pollers {
    public static long lastPollTime = 0;

    public static void startPolling(MangoApiClient client) {
        // When offline, nothing is started or queued.
        if (!Util.isNetworkConnected()) {
            return;
        }

        // doOnError only runs a side effect, so an error still reaches the error consumer given to
        // subscribe. A filter returning false ends the chain quietly, without reaching
        // DrugListPollConsumer. MangoORM.getUser() must return a user here and at the two later
        // reads.
        client.service.clientConfig(client.getAuthorizationHeader(),
                MangoORM.getUser().getIden(), Build.MODEL, "android", Build.VERSION.RELEASE,
                DeviceUtil.getVersionName())
                .subscribeOn(Schedulers.io())
                .doOnError(DiscardErrorConsumerFour.INSTANCE)
                .doOnNext(new ClientConfigSyncConsumer(client))
                .filter(PollStaleCheckPredicate.INSTANCE)
                .flatMap(new DrugListVersionFetcher(client))
                .doOnError(DiscardErrorConsumer.INSTANCE)
                .filter(DrugListNewerPredicate.INSTANCE)
                .flatMap(new DrugListFetcher(client))
                .subscribe(DrugListPollConsumer.INSTANCE, DiscardErrorConsumerFive.INSTANCE);

        if (MangoORM.getUser().isSymptomTrackerEnabled()) {
            Poll.INSTANCE.fetchSymptomData(client);
        }
        client.service.getSupportIssues(client.getAuthorizationHeader(), new SupportIssuesRequest())
                .subscribeOn(Schedulers.io())
                .subscribe(SupportIssueToastConsumer.INSTANCE, DiscardErrorConsumerThree.INSTANCE);

        PartnerProgramManager.loadSavingsCards(client);
    }
}
