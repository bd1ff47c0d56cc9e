package app.api.chain;

import com.lorvarex.networking.MangoApiClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.joda.time.LocalDate;

import retrofit2.Response;

/**
 * Paging step for partner refill schedules: every follow-up fetch repeats the program uuid,
 * activation code and date given at construction, and only the page from getMetaNextPage changes.
 */
public final class LocalDateFollowUpChain implements Function {
    public final MangoApiClient apiClient;
    public final String partnerProgramUuid;
    public final String activationCode;
    public final LocalDate date;

    public LocalDateFollowUpChain(MangoApiClient mangoApiClient, String partnerProgramUuid, String activationCode, LocalDate localDate) {
        this.apiClient = mangoApiClient;
        this.partnerProgramUuid = partnerProgramUuid;
        this.activationCode = activationCode;
        this.date = localDate;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        return this.apiClient.hasMoreMetaPages(response)
                ? Observable.just(response).concatWith(this.apiClient.fetchPartnerRefillSchedules(this.partnerProgramUuid, this.activationCode, this.date, this.apiClient.getMetaNextPage(response)))
                : Observable.just(response);
    }
}
