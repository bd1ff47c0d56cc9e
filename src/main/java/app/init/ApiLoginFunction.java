/*
 * RxJava function that discards its input and starts a login request with the username and
 * password captured at construction, so a login call can follow any earlier step in a chain.
 */
package app.init;

import com.lorvarex.initialization.MangoAppInitialization;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.responses.LoginResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Response;

public final class ApiLoginFunction implements Function<Object, Observable<Response<LoginResponse>>> {

    public final MangoApiClient client;

    public final String username;

    public final String password;

    public ApiLoginFunction(MangoApiClient client, String username, String password) {
        this.client = client;
        this.username = username;
        this.password = password;
    }

    @Override
    public Observable<Response<LoginResponse>> apply(Object response) throws Exception{
        boolean debug = MangoAppInitialization.initialized;
        // Each apply issues a new call; the observable emits the raw retrofit Response, so callers
        // must check success themselves.
        return client.loginWithCredentials(this.username, this.password);
    }
}
