package app.init;

import com.lorvarex.initialization.MangoAppInitialization;
import com.lorvarex.networking.MangoApiClient;

import io.reactivex.functions.Function;

public final class ApiLoginFunction implements Function {

    public final MangoApiClient client;

    public final String username;

    public final String password;

    public ApiLoginFunction(MangoApiClient client, String username, String password) {
        this.client = client;
        this.username = username;
        this.password = password;
    }

    @Override
    public Object apply(Object response) throws Exception{
        boolean debug = MangoAppInitialization.initialized;
        // The upstream value is ignored; the chain continues with the login call built from the
        // stored username and password.
        return client.loginWithCredentials(this.username, this.password);
    }
}
