/*
 * RxJava function that ignores its upstream value and starts a request that updates an analytics
 * id on the server, so it can follow an earlier step through flatMap. The id and value are fixed
 * at construction. The auth header is built again on each apply from whatever session token is
 * current at that moment.
 */
package app.init;

import app.text.CommonUtils;

import com.lorvarex.initialization.MangoAppInitialization;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.responses.AnalyticsResponse;
import com.lorvarex.networking.requests.AnalyticsFieldMap;
import com.lorvarex.struct.Session;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Response;

public final class AnalyticsIdFunction implements Function<Object, Observable<Response<AnalyticsResponse>>> {

    public final MangoApiClient client;

    public final String analyticsId;

    public final String analyticsValue;

    public AnalyticsIdFunction(MangoApiClient client, String analyticsId, String analyticsValue) {
        this.client = client;
        this.analyticsId = analyticsId;
        this.analyticsValue = analyticsValue;
    }

    public Observable<Response<AnalyticsResponse>> apply(Object response) throws Exception{
        boolean debug = MangoAppInitialization.initialized;
        String token = Session.getToken();
        // The header has the form "Token <token>", e.g. token abc gives "Token abc"; it is read at
        // apply time, so a token set by an earlier step in the chain is used.
        String auth = CommonUtils.concatTwoStrings("Token ", token);
        return client.service.updateAnalyticsId(auth, new AnalyticsFieldMap(analyticsId, analyticsValue));
    }
}
