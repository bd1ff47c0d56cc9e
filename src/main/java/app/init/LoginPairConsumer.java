/*
 * Shared consumer for values from the drug interaction load; it ignores each value, and
 * LoginSuccessRunnable gives errors a separate handler.
 */
package app.init;

import com.lorvarex.initialization.LoginTask;

import io.reactivex.functions.Consumer;

public final class LoginPairConsumer implements Consumer<Object> {

    public static final LoginPairConsumer INSTANCE = new LoginPairConsumer();

    @Override
    public void accept(Object pair) throws Exception{
        boolean debug = LoginTask.sessionActive;
    }

}
