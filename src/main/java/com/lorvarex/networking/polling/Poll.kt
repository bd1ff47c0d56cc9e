/*
 * Runs one background fetch of five symptom-related lists from the API, joins them with
 * SymptomsCombiner and hands the combined list to SvgImageFetcher. The work runs on the io
 * scheduler, PollRefreshAction fires on completion, failures go to PollErrorConsumer, and
 * ErrorHandler records exceptions with Crashlytics.
 */
package com.lorvarex.networking.polling

import app.api.chain.handlers.PollErrorConsumer
import app.api.chain.handlers.PollRefreshAction
import app.api.chain.handlers.SvgImageFetcher
import app.api.chain.handlers.SymptomsCombiner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.networking.MangoApiClient
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

object Poll {
    val crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Takes the failures of a symptom poll (through PollErrorConsumer) and records each with Crashlytics.
     */
    @JvmField
    val errorHandler = ErrorHandler()

    class ErrorHandler {
        fun handle(e: Throwable) {
            crashlytics.recordException(e)
        }
    }

    fun fetchSymptomData(api: MangoApiClient) {
        // zip emits only after every source has emitted, pairing items by position, and an error
        // from any source ends the whole stream.
        Observable.zip(
            api.service.getSymptomCategories(api.authorizationHeader),
            api.service.getFactorCategories(api.authorizationHeader),
            api.service.getSymptoms(api.authorizationHeader),
            api.service.getFactors(api.authorizationHeader),
            api.service.getRecommendedSymptoms(api.authorizationHeader),
            SymptomsCombiner
        ).doOnComplete(PollRefreshAction.INSTANCE)
            .subscribeOn(Schedulers.io())
            .subscribe(SvgImageFetcher as Consumer<List<Any>>, PollErrorConsumer.INSTANCE)
    }
}
