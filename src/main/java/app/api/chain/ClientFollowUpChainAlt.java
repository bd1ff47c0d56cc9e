/*
 * Paging step for partner program messages. It emits the response, and when the client finds
 * another page it appends the emissions of the partner program message fetch for that page.
 * Earlier pages therefore always come first.
 */
package app.api.chain;

import com.lorvarex.networking.MangoApiClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Response;

public final class ClientFollowUpChainAlt implements Function {
    public final MangoApiClient apiClient;

    public ClientFollowUpChainAlt(MangoApiClient mangoApiClient) {
        this.apiClient = mangoApiClient;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        return this.apiClient.hasMorePages(response)
                ? Observable.just(response).concatWith(this.apiClient.fetchPartnerProgramMessages(this.apiClient.getNextPage(response)))
                : Observable.just(response);
    }
}
