/*
 * Paging step for hub status messages. It emits the given Retrofit response, and when the client
 * reports more pages it also emits whatever the next-page fetch emits. concatWith keeps the pages
 * in order, and the client fixed at construction is the only state.
 */
package app.api.chain;

import com.lorvarex.networking.MangoApiClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Response;

public final class ClientFollowUpChain implements Function {
    public final MangoApiClient apiClient;

    public ClientFollowUpChain(MangoApiClient mangoApiClient) {
        this.apiClient = mangoApiClient;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        // Follows up with the next page while the response announces one.
        return this.apiClient.hasMorePages(response)
                ? Observable.just(response).concatWith(this.apiClient.fetchHubStatusMessages(this.apiClient.getNextPage(response)))
                : Observable.just(response);
    }
}
