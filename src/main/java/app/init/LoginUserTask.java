/*
 * When run, applies login results to a user: the email comes from the login response, and the
 * username comes from the string captured alongside it.
 */
package app.init;

import com.lorvarex.domain.User;
import com.lorvarex.initialization.MangoAppInitialization;
import com.lorvarex.networking.responses.LoginResponse;

public final class LoginUserTask implements Runnable {
    public final User user;
    public final LoginResponse loginResponse;
    public final String username;

    public LoginUserTask(final User user, final LoginResponse loginResponse, final String username) {
        this.user = user;
        this.loginResponse = loginResponse;
        this.username = username;
    }

    @Override
    public final void run() {
        // All three values are fixed at construction, so running the task later writes what was
        // known when it was built.
        boolean initialized = MangoAppInitialization.initialized;
        user.setEmail(loginResponse.getEmail());
        user.setUsername(username);
    }
}
