package app.api.chain;

import com.lorvarex.networking.MangoApiClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Response;

/**
 * Paging step for med resources: follow-up fetches reuse the category and query from construction
 * with the page from nextResultsPage; without a next page only this response is emitted.
 */
public final class StringPairFollowUpChain implements Function {
    public final MangoApiClient apiClient;
    public final String category;
    public final String query;

    public StringPairFollowUpChain(MangoApiClient mangoApiClient, String category, String query) {
        this.apiClient = mangoApiClient;
        this.category = category;
        this.query = query;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        return this.apiClient.hasMorePages(response)
                ? Observable.just(response).concatWith(this.apiClient.fetchMedResources(this.category, this.query, this.apiClient.getNextPage(response)))
                : Observable.just(response);
    }
}
