/*
 * Builds Retrofit calls on MangoApiService and returns them as RxJava Observables. Every request
 * except login carries the header from getAuthorizationHeader; login sends a Basic credentials
 * header instead. Paginated fetches pass each response through concatMap with a follow-up chain
 * object built from this client and the original arguments. The helpers below read two pagination
 * shapes: PaginationResponse, whose next link sits in a meta block, and PaginatedResponseNew,
 * whose next link is on the body.
 */
package com.lorvarex.networking;

import android.text.TextUtils;
import android.util.Base64;

import app.api.chain.ClientFollowUpChain;
import app.api.chain.ClientFollowUpChainAlt;
import app.api.chain.ClientFollowUpWithNullChain;
import app.api.chain.IntegerFollowUpChain;
import app.api.chain.IntegerStringFollowUpChain;
import app.api.chain.LocalDateFollowUpChain;
import app.api.chain.PaginationObjectsAppenderV2;
import app.api.chain.StringPairFollowUpChain;
import app.text.CommonUtils;

import com.lorvarex.networking.requests.DeviceInfoHeaders;
import com.lorvarex.networking.requests.LoginRequest;
import com.lorvarex.networking.requests.PaginationRequest;
import com.lorvarex.networking.requests.PharmacyDetailRequest;
import com.lorvarex.networking.requests.ProductRequest;
import com.lorvarex.networking.responses.ActivationCodeResponse;
import com.lorvarex.networking.responses.CommunityChartDataResponse;
import com.lorvarex.networking.responses.InboxResponse;
import com.lorvarex.networking.responses.LoginResponse;
import com.lorvarex.networking.responses.MedResourceResponse;
import com.lorvarex.networking.responses.PaginatedResponseNew;
import com.lorvarex.networking.responses.PaginationResponse;
import com.lorvarex.networking.responses.PartnerProgramMessageResponse;
import com.lorvarex.networking.responses.ProductResponse;
import com.lorvarex.struct.MedPharmacyDetail;
import com.lorvarex.struct.Session;
import com.lorvarex.util.StringUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import retrofit2.Response;
import retrofit2.http.Url;

// Wraps the Retrofit API service
public class MangoApiClient {
    public MangoApiService service;

    public MangoApiClient(MangoApiService service) {
        this.service = service;
    }

    // Resources

    public Observable<Response<String>> getSVG(@Url String svg) {
        // The svg argument is passed unchanged to service.getSvg alongside the token header.
        return service.getSvg(getAuthorizationHeader(), svg);
    }

    public Observable<Response<ActivationCodeResponse>> activateCode(String activationCode) {
        // The code is normalised with StringUtil.stripNonAlphanumeric before sending;
        // fetchActivationCodeInfo applies the same step, so both endpoints receive the same form
        // of one user entry.
        final String formattedCode = StringUtil.stripNonAlphanumeric(activationCode);

        return service.submitActivationCode(getAuthorizationHeader(), formattedCode);
    }

    public Observable<Response<ActivationCodeResponse>> fetchActivationCodeInfo(String activationCode) {
        final String formattedCode = StringUtil.stripNonAlphanumeric(activationCode);

        return service.getActivationCodeInfo(getAuthorizationHeader(), formattedCode);
    }

    public Observable<Response<PaginatedResponseNew<CommunityChartDataResponse>>> fetchCommunityCharts(List<String> speciality,
                                                                                        List<String> crid,
                                                                                        String cursor) {
        return service.getCommunityChartsData(getAuthorizationHeader(), speciality, crid, new PaginationRequest(cursor))
                .concatMap(new ClientFollowUpWithNullChain(this));
    }

    public Observable<Response<PaginatedResponseNew<MedResourceResponse>>> fetchMedResources(String partnerProgramUuid, String activationCode, String cursor) {
        // The literal "meds" is a fixed argument; partnerProgramUuid and activationCode are also
        // handed to the follow-up chain along with this client.
        return service.getMedResources(getAuthorizationHeader(), partnerProgramUuid, activationCode, "meds", new PaginationRequest(cursor))
                .concatMap(new StringPairFollowUpChain(this, partnerProgramUuid, activationCode));
    }

    // Inbox
    public final Observable<Response<PaginationResponse<InboxResponse>>> fetchInboxMessages(Integer limit, String cursor) {
        // limit goes into the first PaginationRequest and is also given to IntegerFollowUpChain; a
        // null Integer is passed through unchanged.
        return service
                .getInboxMessages(getAuthorizationHeader(), new PaginationRequest(limit, cursor))
                .concatMap(new IntegerFollowUpChain(this, limit));
    }

    public Observable<Response<PaginatedResponseNew<PartnerProgramMessageResponse>>> fetchPartnerProgramMessages(String cursor) {
        return service
                .getPartnerProgramMessages(getAuthorizationHeader(), new PaginationRequest(cursor))
                .concatMap(new ClientFollowUpChainAlt(this));
    }

    public Observable<Response<PaginatedResponseNew<PartnerProgramMessageResponse>>> fetchHubStatusMessages(String cursor) {
        return service
                .getCurrentHubStatusMessages(getAuthorizationHeader(), new PaginationRequest(cursor))
                .concatMap(new ClientFollowUpChain(this));
    }

    // Refill Schedules

    public final Observable<Response<PaginationResponse<MedPharmacyDetail>>> fetchPartnerRefillSchedules(
            String partnerProgramUuid,
            String activationCode,
            LocalDate lastFilledDate,
            String cursor) {
        return service
                .getPartnerRefillSchedules(getAuthorizationHeader(), partnerProgramUuid, activationCode, new PharmacyDetailRequest(lastFilledDate, cursor))
        .concatMap(new LocalDateFollowUpChain(this, partnerProgramUuid, activationCode, lastFilledDate));
    }

    //Products
    public final Observable<Response<PaginationResponse<ProductResponse>>> fetchProducts(Integer level,
                                                                                    String partner ,
                                                                                    String nextPageUrl){
        return service
                .getProducts(getAuthorizationHeader(), new ProductRequest(partner, level, nextPageUrl))
                .concatMap(new IntegerStringFollowUpChain(this,level,partner));
    }

    public Observable<List<ProductResponse>> fetchAllProducts(int level){
            // Passed into PaginationObjectsAppenderV2; creating it per call keeps separate
            // fetchAllProducts calls from sharing one list.
            List<ProductResponse> productList = new ArrayList<>();
            return
                fetchProducts(level,null,"")
                        .flatMap(new PaginationObjectsAppenderV2(productList));

    }

    // Helpers

    public final String getAuthorizationHeader() {
        String mango = "Token ";
        // Computed on every call rather than cached, so a token changed in Session is used by the
        // next request.
        return CommonUtils.concatTwoStrings(mango, Session.getToken());
    }

    // PaginationResponse
    public final <T> String getMetaNextPage(Response<PaginationResponse<T>> response) {
        // Dereferences body and meta without checks; call only after hasMoreMetaPages returned
        // true for the same response.
        return response.body().getMeta().getNext();
    }

    public final <T> boolean hasMoreMetaPages(Response<PaginationResponse<T>> response) {
        // True only for a successful response whose body and meta exist and whose next link is
        // non-empty; a next of "" or null yields false.
        return response.isSuccessful() &&
                response.body() != null &&
                response.body().getMeta() != null &&
                !TextUtils.isEmpty(response.body().getMeta().getNext());
    }
    // PaginationResponse


    // PaginatedResponseNew
    public final <T> String getNextPage(Response<PaginatedResponseNew<T>> response) {
        // Same precondition as getMetaNextPage: check hasMorePages first, since body may be null.
        return response.body().getNext();
    }

    public final <T> boolean hasMorePages(Response<PaginatedResponseNew<T>> response) {
        // Same rule as hasMoreMetaPages, but next is read from the body itself.
        return response.isSuccessful() &&
                response.body() != null &&
                response.body().getNext() != null &&
                !TextUtils.isEmpty(response.body().getNext());
    }
    // PaginatedResponseNew

    public Observable<Response<LoginResponse>> loginWithCredentials(String email, String password) {
        // Base64 of "email:password"; for email a and password b the text a:b encodes to YTpi,
        // giving "Basic YTpi". NO_WRAP keeps the value on one line, as an HTTP header requires.
        final String authHeader = CommonUtils.newBuilderString("Basic ")
                .append(Base64.encodeToString((email + ":" + password).getBytes(), Base64.NO_WRAP))
                .toString();
        // No Token header is added here; credentials travel only in the DeviceInfoHeaders wrapper.
        return service.login(new DeviceInfoHeaders(authHeader), new LoginRequest());
    }
    
}
