package app.api.chain;

import com.lorvarex.networking.MangoApiClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Response;

/**
 * Paging step for products: follow-up fetches reuse the level and partner, taking the page from
 * hasMoreMetaPages and getMetaNextPage rather than the results-page methods.
 */
public final class IntegerStringFollowUpChain implements Function {
    public final MangoApiClient apiClient;
    public final Integer level;
    public final String partner;

    public IntegerStringFollowUpChain(MangoApiClient mangoApiClient, Integer level, String partner) {
        this.apiClient = mangoApiClient;
        this.level = level;
        this.partner = partner;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        return this.apiClient.hasMoreMetaPages(response)
                ? Observable.just(response).concatWith(this.apiClient.fetchProducts(this.level, this.partner, this.apiClient.getMetaNextPage(response)))
                : Observable.just(response);
    }
}
