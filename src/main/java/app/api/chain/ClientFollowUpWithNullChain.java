package app.api.chain;

import com.lorvarex.networking.MangoApiClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Response;

/**
 * Paging step for community charts; follow-up fetches pass null for both leading arguments, so
 * only the value from getNextPage changes.
 */
public final class ClientFollowUpWithNullChain implements Function {
    public final MangoApiClient apiClient;

    public ClientFollowUpWithNullChain(MangoApiClient mangoApiClient) {
        this.apiClient = mangoApiClient;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        return this.apiClient.hasMorePages(response)
                ? Observable.just(response).concatWith(this.apiClient.fetchCommunityCharts(null, null, this.apiClient.getNextPage(response)))
                : Observable.just(response);
    }
}
