/*
 * Consumer for a temporary auth token response. A successful response with a body, a non-empty
 * token and user data updates the session's couch credentials and clears
 * MangoAppInitialization.initialized. Any other value, null included, only logs a failure line
 * with the status code.
 */
package app.init;

import app.text.CommonUtils;

import com.couchbase.lite.internal.database.util.TextUtils;
import com.lorvarex.initialization.MangoAppInitialization;
import com.lorvarex.networking.responses.TokenResponse;
import com.lorvarex.struct.Session;
import com.lorvarex.util.Util;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class TokenResponseConsumer implements Consumer {

    public static final TokenResponseConsumer INSTANCE = new TokenResponseConsumer();

    @Override
    public void accept(Object response) throws Exception {
        boolean debug = MangoAppInitialization.initialized;
        // All five checks must pass; e.g. HTTP 200 with an empty token takes the failure path
        // below.
        if (response != null && ((Response) response).isSuccessful() && ((Response) response).body() != null && !TextUtils.isEmpty(((TokenResponse) ((Response) response).body()).getToken()) && ((TokenResponse) ((Response) response).body()).getUserData() != null) {
            String info = "makeTempAuthCall: " + response;
            TokenResponse tokenResponse = (TokenResponse) ((Response) response).body();
            Session.updateCouchCreds(tokenResponse.getUserData().getCouchUrl(), tokenResponse.getUserData().getCouchToken(), tokenResponse.getToken());
            // The early return keeps the failure logging below from running on success.
            MangoAppInitialization.initialized = false;
            return;
        }
        // The message is " tempAuthCall, failed: " followed by tokenResponse=null or, e.g.,
        // response code=401.
        String info = CommonUtils.newBuilderString(" tempAuthCall, failed: ").append(response == null ? "tokenResponse=null" : CommonUtils.newBuilderString("response code=").append(((Response) response).code()).toString()).toString();
        MangoAppInitialization.crashlytics.log("6 MangoAppInitialization" + info);
        if (Util.isDebuggable && response != null) {
            CommonUtils.newBuilderTwoStrings(info, ", ").append(((Response) response).errorBody()).toString();
        }

    }

}
