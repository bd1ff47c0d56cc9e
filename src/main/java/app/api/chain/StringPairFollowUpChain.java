package app.api.chain;

import com.lorvarex.networking.MangoApiClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Response;

/**
 * Paging step for med resources: follow-up fetches reuse the program uuid and activation code from
 * construction with the page from getNextPage; without a next page only this response is
 * emitted.
 */
public final class StringPairFollowUpChain implements Function {
    public final MangoApiClient apiClient;
    public final String partnerProgramUuid;
    public final String activationCode;

    public StringPairFollowUpChain(MangoApiClient mangoApiClient, String partnerProgramUuid, String activationCode) {
        this.apiClient = mangoApiClient;
        this.partnerProgramUuid = partnerProgramUuid;
        this.activationCode = activationCode;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        return this.apiClient.hasMorePages(response)
                ? Observable.just(response).concatWith(this.apiClient.fetchMedResources(this.partnerProgramUuid, this.activationCode, this.apiClient.getNextPage(response)))
                : Observable.just(response);
    }
}
