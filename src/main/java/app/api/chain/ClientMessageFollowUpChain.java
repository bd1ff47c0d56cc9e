package app.api.chain;

import com.lorvarex.networking.MangoApiClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Response;

/**
 * Paging step for the message inbox; uses hasMoreMetaPages and getMetaNextPage, not the
 * results-page pair, and repeats the same starting message id on every follow-up fetch.
 */
public final class ClientMessageFollowUpChain implements Function {
    public final MangoApiClient apiClient;
    public final Integer messageId;

    public ClientMessageFollowUpChain(MangoApiClient mangoApiClient, Integer messageId) {
        this.apiClient = mangoApiClient;
        this.messageId = messageId;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        return this.apiClient.hasMoreMetaPages(response)
                ? Observable.just(response).concatWith(this.apiClient.fetchInboxMessages(this.messageId, this.apiClient.getMetaNextPage(response)))
                : Observable.just(response);
    }
}
