/*
 * Consumer for a login response. It stores the returned login data against the given user in a
 * MangoORM transaction through LoginUserTask. It then sets the session's couch url, couch token
 * and api token from the same body.
 */
package app.init;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;
import com.lorvarex.initialization.MangoAppInitialization;
import com.lorvarex.networking.responses.LoginResponse;
import com.lorvarex.struct.Session;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class LoginCredentialsConsumer implements Consumer {

    public final User user;

    public final String username;

    public LoginCredentialsConsumer(User user, String username) {
        this.user = user;
        this.username = username;
    }

    @Override
    public void accept(Object response) throws Exception {
        User user = this.user;
        String username = this.username;
        boolean debug = MangoAppInitialization.initialized;
        // Callers must pass only responses with a body; a null body fails at the latest at
        // getCouchUrl below.
        LoginResponse loginResponse = (LoginResponse) ((Response) response).body();
        MangoORM.transact(new LoginUserTask(user, loginResponse, username));
        // Runs only after transact returns, so the credentials are set only if the transaction did
        // not throw.
        Session.updateCouchCreds(loginResponse.getCouchUrl(), loginResponse.getCouchToken(), loginResponse.getToken());
    }

}
