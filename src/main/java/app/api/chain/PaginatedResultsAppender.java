/*
 * Collects med resource results from paged responses into one list supplied by the caller. Each
 * call emits that same list instance, not a copy.
 */
package app.api.chain;

import com.lorvarex.networking.responses.MedResourceResponse;
import com.lorvarex.networking.responses.PaginatedResponseNew;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.Response;

public final class PaginatedResultsAppender implements Function<Object, Observable<List<MedResourceResponse>>> {
    public final List results;

    public PaginatedResultsAppender(List list) {
        this.results = list;
    }

    @Override
    public final Observable<List<MedResourceResponse>> apply(Object obj) {
        Response response = (Response) obj;
        // A failed response or a missing body adds nothing, but the list is still emitted, so the
        // stream carries whatever has been gathered so far.
        if (response.isSuccessful() && response.body() != null) {
            this.results.addAll(((PaginatedResponseNew) response.body()).getResults());
        }
        return Observable.just(this.results);
    }
}
