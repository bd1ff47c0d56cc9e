package app.api.chain;

import com.lorvarex.networking.MangoApiClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Response;

/**
 * Paging step for inbox messages: emits this page, then, through concatWith, the fetch of the next
 * page with the same limit, so pages stay in order; the last page is emitted alone.
 */
public final class IntegerFollowUpChain implements Function {
    public final MangoApiClient apiClient;
    public final Integer limit;

    public IntegerFollowUpChain(MangoApiClient mangoApiClient, Integer limit) {
        this.apiClient = mangoApiClient;
        this.limit = limit;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        return this.apiClient.hasMoreMetaPages(response)
                ? Observable.just(response).concatWith(this.apiClient.fetchInboxMessages(this.limit, this.apiClient.getMetaNextPage(response)))
                : Observable.just(response);
    }
}
