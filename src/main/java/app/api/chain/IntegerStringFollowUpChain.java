package app.api.chain;

import com.lorvarex.networking.MangoApiClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Response;

/**
 * Paging step for products: follow-up fetches reuse the program id and query, taking the page from
 * hasNextPage and nextPage rather than the results-page methods.
 */
public final class IntegerStringFollowUpChain implements Function {
    public final MangoApiClient apiClient;
    public final Integer programId;
    public final String query;

    public IntegerStringFollowUpChain(MangoApiClient mangoApiClient, Integer programId, String query) {
        this.apiClient = mangoApiClient;
        this.programId = programId;
        this.query = query;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        return this.apiClient.hasMoreMetaPages(response)
                ? Observable.just(response).concatWith(this.apiClient.fetchProducts(this.programId, this.query, this.apiClient.getMetaNextPage(response)))
                : Observable.just(response);
    }
}
