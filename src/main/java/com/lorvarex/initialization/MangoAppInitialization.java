/*
 * Starts app initialization and fetches a temporary auth token. initialize resets the initialized
 * flag and returns an Observable that runs AppInitializeTask only when subscribed, casting its
 * result to Boolean. requestAuthToken blocks its worker thread while TokenResponseConsumer or
 * ErrorLogConsumer handles the response.
 */
package com.lorvarex.initialization;

import androidx.annotation.WorkerThread;

import app.init.AppInitializeTask;
import app.init.ErrorLogConsumer;
import app.init.TokenResponseConsumer;

import com.couchbase.lite.internal.database.util.TextUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.requests.TokenRequest;
import com.lorvarex.nosql.couchbase.CouchDB;

import io.reactivex.Observable;

public class MangoAppInitialization {
    public static FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    public static boolean initialized;

    public static Observable<Boolean> initialize(MangoApiClient mangoApiClient, CouchDB couchDb) {
        initialized = false;
        return Observable.fromCallable(new AppInitializeTask(couchDb, mangoApiClient)).cast(Boolean.class);
    }

    public static void setAnalyticsUser() {
        // Sets the Crashlytics user id only when the user has a non-empty analytics id; otherwise
        // any earlier id stays in place.
        if (!TextUtils.isEmpty(MangoORM.getUser().getAnalyticsId())) {
            crashlytics.setUserId(MangoORM.getUser().getAnalyticsId());
        }
    }

    @WorkerThread
    public static void requestAuthToken(MangoApiClient mangoApiClient, User user) {
        TokenRequest request = new TokenRequest(user);
        Observable observable;
        // An invalid request sends nothing and returns at once; otherwise blockingSubscribe waits
        // until the call completes or fails.
        if (request.isInvalid()) {
            observable = null;
        } else {
            observable = mangoApiClient.service.temporaryAuth(request);
        }
        if (observable != null) {
            observable.blockingSubscribe(TokenResponseConsumer.INSTANCE, ErrorLogConsumer.INSTANCE);
        }
    }
}
