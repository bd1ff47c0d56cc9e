package app.api.chain;

import com.lorvarex.networking.MangoApiClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.joda.time.LocalDate;

import retrofit2.Response;

/**
 * Paging step for partner refill schedules: every follow-up fetch repeats the program token,
 * member id and date given at construction, and only the page from nextPage changes.
 */
public final class LocalDateFollowUpChain implements Function {
    public final MangoApiClient apiClient;
    public final String programToken;
    public final String memberId;
    public final LocalDate date;

    public LocalDateFollowUpChain(MangoApiClient mangoApiClient, String programToken, String memberId, LocalDate localDate) {
        this.apiClient = mangoApiClient;
        this.programToken = programToken;
        this.memberId = memberId;
        this.date = localDate;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        return this.apiClient.hasMoreMetaPages(response)
                ? Observable.just(response).concatWith(this.apiClient.fetchPartnerRefillSchedules(this.programToken, this.memberId, this.date, this.apiClient.getMetaNextPage(response)))
                : Observable.just(response);
    }
}
