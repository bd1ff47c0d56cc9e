/*
 * Runnable for the failed-login path. It logs the failure and completes login with the listener.
 * Unless the loginErrorDowngrade preference is set, it first wipes the app and sets a generic
 * error key.
 */
package app.init;

import com.lorvarex.globals.Mango;
import com.lorvarex.initialization.LoginTask;

public final class LoginFailedRunnable implements Runnable {

    public final LoginTask.LoginListener listener;

    public LoginFailedRunnable(LoginTask.LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LoginTask.LoginListener listener = this.listener;
        LoginTask.crashlytics.log("3 LoginTask loginFailed");
        // LoginSuccessRunnable sets this flag when the stored modelVersion is above 17.
        if (Mango.getPrefs().getBoolean("loginErrorDowngrade", false)) {
            LoginTask.completeLogin(listener);
        } else {
            Mango.wipeApp();
            LoginTask.loginError = "loginErrorGeneric";
            LoginTask.completeLogin(listener);
        }
    }

}
