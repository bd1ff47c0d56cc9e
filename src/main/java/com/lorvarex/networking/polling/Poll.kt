package com.lorvarex.networking.polling

import app.api.chain.handlers.PollErrorConsumer
import app.api.chain.handlers.PollRefreshAction
import app.api.chain.handlers.SvgImageFetcher
import app.api.chain.handlers.SymptomsCombiner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.networking.MangoApiClient
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object Poll {
    val crashlytics = FirebaseCrashlytics.getInstance()

    fun fetchSymptomData(api: MangoApiClient) {
        // zip emits only once all five requests have emitted. Any single failure ends the whole
        // poll in PollErrorConsumer, and PollRefreshAction then does not run.
        Observable.zip(
            api.service.getSymptomCategories(api.authorizationHeader),
            api.service.getFactorCategories(api.authorizationHeader),
            api.service.getSymptoms(api.authorizationHeader),
            api.service.getFactors(api.authorizationHeader),
            api.service.getRecommendedSymptoms(api.authorizationHeader),
            SymptomsCombiner
        ).doOnComplete(PollRefreshAction)
            .subscribeOn(Schedulers.io())
            .subscribe(SvgImageFetcher, PollErrorConsumer)
    }
}
