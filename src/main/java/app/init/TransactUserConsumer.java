/*
 * Consumer that hands each received retrofit Response, together with the user it holds, to an
 * AnalyticsIdTask run inside a MangoORM transaction, so the task's work runs as one transaction.
 */
package app.init;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.User;
import com.lorvarex.initialization.MangoAppInitialization;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class TransactUserConsumer implements Consumer {

    public final User user;

    public TransactUserConsumer(User user) {
        this.user = user;
    }

    @Override
    public void accept(Object response) throws Exception{
        User user = this.user;
        boolean debug = MangoAppInitialization.initialized;
        MangoORM.transact(new AnalyticsIdTask(user, (Response) response));
    }

}
