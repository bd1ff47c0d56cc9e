/*
 * Flat-mapping step that adds each successful response's objects to a shared list and re-emits the
 * whole list. ClientConfigSyncConsumer uses it to gather inbox pages before InboxMessagesConsumer
 * receives them.
 */
package app.api.chain;

import com.lorvarex.networking.responses.PaginationResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.Response;

public final class PaginationObjectsAppenderV3 implements Function {
    public final List objects;

    public PaginationObjectsAppenderV3(List list) {
        this.objects = list;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        if (response.isSuccessful() && response.body() != null) {
            this.objects.addAll(((PaginationResponse) response.body()).getObjects());
        }
        return Observable.just(this.objects);
    }
}
