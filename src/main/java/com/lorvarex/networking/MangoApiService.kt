/*
 * Declares the Retrofit contract for the app's backend, where each method maps to exactly one HTTP
 * call and a Retrofit instance generates the implementation. Calling a method only builds a cold
 * RxJava stream, so no request is sent until something subscribes. Most calls take the
 * AUTHORIZATION header value as an argument, and the interface holds no state, so the caller must
 * supply the token on every call. Methods that return a Response wrapper hand back the status code
 * and error body for every reply. Methods that return a bare body type report non-2xx replies as
 * stream errors instead.
 */
package com.lorvarex.networking

import com.lorvarex.networking.requests.AnalyticsFieldMap
import com.lorvarex.networking.requests.CreateUserRequest
import com.lorvarex.networking.requests.DeviceInfoHeaders
import com.lorvarex.networking.requests.DeviceRegistrationRequest
import com.lorvarex.networking.requests.GiftClaimRequest
import com.lorvarex.networking.requests.GiftDenyRequest
import com.lorvarex.networking.requests.InteractionRequest
import com.lorvarex.networking.requests.LevelUpRequest
import com.lorvarex.networking.requests.LoginRequest
import com.lorvarex.networking.requests.PaginationRequest
import com.lorvarex.networking.requests.PharmacyDetailRequest
import com.lorvarex.networking.requests.ProductRequest
import com.lorvarex.networking.requests.RegistrationRequest
import com.lorvarex.networking.requests.ResetPasswordRequest
import com.lorvarex.networking.requests.SupportIssuesRequest
import com.lorvarex.networking.requests.SupportMessageReadRequest
import com.lorvarex.networking.requests.SupportMessageRequest
import com.lorvarex.networking.requests.SupportReplyRequest
import com.lorvarex.networking.requests.SurveyResponseRequest
import com.lorvarex.networking.requests.TokenRequest
import com.lorvarex.networking.requests.VerificationRequest
import com.lorvarex.networking.responses.ActivationCodeResponse
import com.lorvarex.networking.responses.ActualDrugInteractionResponse
import com.lorvarex.networking.responses.AnalyticsResponse
import com.lorvarex.networking.responses.CategoryResponse
import com.lorvarex.networking.responses.ClientConfig
import com.lorvarex.networking.responses.CommunityChartDataResponse
import com.lorvarex.networking.responses.CreateUserResponse
import com.lorvarex.networking.responses.DrugInteractionMedResponse
import com.lorvarex.networking.responses.DrugInteractionMedsResponse
import com.lorvarex.networking.responses.DrugListResponse
import com.lorvarex.networking.responses.DrugListVersionResponse
import com.lorvarex.networking.responses.FactorsResponse
import com.lorvarex.networking.responses.GiftClaimResponse
import com.lorvarex.networking.responses.GiftDetailResponse
import com.lorvarex.networking.responses.HubPatientDetailResponse
import com.lorvarex.networking.responses.HubPatientWelcomeSummaryResponse
import com.lorvarex.networking.responses.InboxResponse
import com.lorvarex.networking.responses.LoginResponse
import com.lorvarex.networking.responses.MedResourceResponse
import com.lorvarex.networking.responses.MedResourceResponseOLD
import com.lorvarex.networking.responses.PaginatedResponseNew
import com.lorvarex.networking.responses.PaginationResponse
import com.lorvarex.networking.responses.PartnerProgramMessageResponse
import com.lorvarex.networking.responses.PotentialDrugInteractionResponse
import com.lorvarex.networking.responses.ProductResponse
import com.lorvarex.networking.responses.RaffleLevelSummaryResponse
import com.lorvarex.networking.responses.RaffleWinsResponse
import com.lorvarex.networking.responses.RegistrationResponse
import com.lorvarex.networking.responses.RemoteAlertResponse
import com.lorvarex.networking.responses.ResetPasswordResponse
import com.lorvarex.networking.responses.SavingsCardsResponse
import com.lorvarex.networking.responses.SupportIssue
import com.lorvarex.networking.responses.Survey
import com.lorvarex.networking.responses.SymptomsResponse
import com.lorvarex.networking.responses.TokenResponse
import com.lorvarex.struct.HubVerificationData
import com.lorvarex.struct.MedPharmacyDetail

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Paths that begin with a slash resolve against the host root and drop any path segment in the
 * base URL. The few paths written without a leading slash are appended to the base URL's own path,
 * so a change to the base URL affects the two groups differently.
 */
interface MangoApiService {

    // ---------------- Authentication ----------------

    @POST("/authapi/v1/user/login/")
    fun login(@HeaderMap headers: DeviceInfoHeaders?,
              @QueryMap requestParams: LoginRequest?) : Observable<Response<LoginResponse>>

    /**
     * Sends only the device header map and no AUTHORIZATION argument, so any credential this call
     * relies on must travel inside DeviceInfoHeaders. It parses into the same LoginResponse type
     * as login, so one handler can process both results.
     */
    @POST("/authapi/v1/user/refreshtoken/")
    fun refreshToken(@HeaderMap headers: DeviceInfoHeaders?) : Observable<Response<LoginResponse>>

    /**
     * A null tokenAuth makes Retrofit leave the AUTHORIZATION header out entirely rather than send
     * it empty. The same holds for every nullable tokenAuth parameter in this interface.
     */
    @POST("/authapi/v1/user/register/")
    fun registerUser(@Header("AUTHORIZATION") tokenAuth: String?,
                     @Body request: RegistrationRequest?) : Observable<Response<RegistrationResponse>>

    @POST("/authapi/v1/user/resetpassword/")
    fun resetPassword(@Header("AUTHORIZATION") tokenAuth: String?,
                      @Body emailRequest: ResetPasswordRequest?) : Observable<Response<ResetPasswordResponse>>

    /**
     * FormUrlEncoded sends the map's entries as an application/x-www-form-urlencoded body instead
     * of going through the converter. Retrofit rejects such a method unless it has a Field or
     * FieldMap parameter. Although the endpoint is updateprofile, this call only sends the fields
     * the map holds.
     */
    @FormUrlEncoded
    @POST("/authapi/v1/user/updateprofile/")
    fun updateAnalyticsId(@Header("AUTHORIZATION") tokenAuth: String?,
                          @FieldMap map: AnalyticsFieldMap?) : Observable<Response<AnalyticsResponse>>

    /**
     * Takes no AUTHORIZATION header, so it can be called before any token exists. Its path sits
     * under /api/ rather than the /authapi/ prefix used by the calls above.
     */
    @POST("/api/v1/temporary-passwordless-auth/")
    fun temporaryAuth(@Body
                      request: TokenRequest?): Observable<Response<TokenResponse>>

    // ---------------- Symptoms ----------------

    @GET("/api/v1/symptom/symptom/recommended/")
    fun getRecommendedSymptoms(@Header("AUTHORIZATION") tokenAuth: String?) : Observable<SymptomsResponse>

    /**
     * Returns the body type directly instead of a Response. An HTTP error therefore reaches the
     * subscriber through onError as an HttpException, not as a value carrying a status code.
     */
    @GET("/api/v1/symptom/symptom/")
    fun getSymptoms(@Header("AUTHORIZATION") tokenAuth: String?) : Observable<SymptomsResponse>

    /**
     * Parses into CategoryResponse, the same type getFactorCategories uses, so one class has to
     * fit both category lists.
     */
    @GET("/api/v1/symptom/category/")
    fun getSymptomCategories(@Header("AUTHORIZATION") tokenAuth: String?) : Observable<CategoryResponse>

    // ---------------- Factors ----------------

    @GET("/api/v1/symptom/factor/")
    fun getFactors(@Header("AUTHORIZATION") tokenAuth: String?) : Observable<FactorsResponse>

    /**
     * Shares CategoryResponse with getSymptomCategories, so a change to that type's fields affects
     * how both endpoints are parsed.
     */
    @GET("/api/v1/symptom/factor_category/")
    fun getFactorCategories(@Header("AUTHORIZATION") tokenAuth: String?) : Observable<CategoryResponse>

    // ---------------- User Device ----------------

    @POST("/authapi/v1/create/")
    fun createUser(@Body request: CreateUserRequest?)
            : Observable<Response<CreateUserResponse>>

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path, unlike its
     * neighbours. Response<Void> discards any body, so callers judge success from the status code
     * alone.
     */
    @POST("api/v1/devices/")
    fun registerDevice(@Header("AUTHORIZATION") tokenAuth: String?,
                       @Body data: DeviceRegistrationRequest?): Observable<Response<Void>>

    /**
     * Sends the level in LevelUpRequest with PUT. As with registerDevice, any reply body is
     * discarded and only the status code is left.
     */
    @PUT("/api/v1/user-profile/current-user-level/")
    fun sendLevelUp(@Header("AUTHORIZATION") tokenAuth: String?,
                    @Body data: LevelUpRequest?): Observable<Response<Void>>

    // ---------------- Savings Card ----------------

    @GET("api/v1/savings-cards/")
    fun getSavingsCards(@Header("AUTHORIZATION") tokenAuth: String?)
            : Single<Response<SavingsCardsResponse>>

    // ---------------- Gift ----------------

    @GET("/giftapi/v1/winner/claim/")
    fun claimGift(@Header("AUTHORIZATION") tokenAuth: String?,
                  @QueryMap request: GiftClaimRequest?)
            : Observable<Response<GiftClaimResponse>>

    /**
     * Like claimGift, this is a GET whose action is carried entirely in query parameters. Both
     * calls parse into GiftClaimResponse, so callers can share one result handler.
     */
    @GET("/giftapi/v1/winner/denygift/")
    fun denyGift(@Header("AUTHORIZATION") tokenAuth: String?,
                 @QueryMap request: GiftDenyRequest?)
            : Observable<Response<GiftClaimResponse>>

    /**
     * Retrofit URL-encodes directGiftID into the path, and a null value makes it throw while
     * building the request instead of sending anything. The path starts at the host root, outside
     * the /giftapi/ prefix used by claimGift.
     */
    @GET("/directgifts/{directGiftID}/giftdetails/")
    fun getDirectGiftDetails(@Header("AUTHORIZATION") tokenAuth: String?,
                             @Path("directGiftID") directGiftID: String?)
            : Observable<Response<GiftDetailResponse>>

    /**
     * winNumber is a non-null Int, so the path segment is always its decimal text: for example, 42
     * yields /winners/42/giftdetails/.
     */
    @GET("/winners/{winNumber}/giftdetails/")
    fun getRaffleGiftDetails(@Header("AUTHORIZATION") tokenAuth: String?,
                             @Path("winNumber") winNumber: Int)
            : Observable<Response<GiftDetailResponse>>

    // ---------------- Raffle ----------------

    @GET("/api/v1/winners")
    fun getRaffleWins(@Header("AUTHORIZATION") tokenAuth: String?)
            : Observable<Response<RaffleWinsResponse>>

    /**
     * The reply body must be a top-level JSON array, and each element is parsed into one
     * RaffleLevelSummaryResponse.
     */
    @GET("/api/v1/raffle-summary/")
    fun getRaffleSummary(@Header("AUTHORIZATION") tokenAuth: String?)
            : Observable<Response<List<RaffleLevelSummaryResponse>>>

    // ---------------- Products ----------------

    @GET
    fun getUserSpecificEsiRewards(@Header("AUTHORIZATION") tokenAuth: String?,
                                  @Url giftsUrl: String?,
                                  @QueryMap map: PaginationRequest?)
            : Observable<Response<PaginationResponse<ProductResponse>>>

    /**
     * Each entry of ProductRequest becomes a query parameter, and the reply arrives as one page
     * wrapped in PaginationResponse.
     */
    @GET("/storeapi/v1/product/")
    fun getProducts(@Header("AUTHORIZATION") tokenAuth: String?,
                    @QueryMap request: ProductRequest?)
            : Observable<Response<PaginationResponse<ProductResponse>>>

    /**
     * Both values are substituted into the path, and a null for either makes Retrofit fail before
     * anything is sent. The POST carries no body.
     */
    @POST("/giftapi/v1/partner/{partnerName}/claim-product/{productId}/")
    fun claimPartnerProduct(@Header("AUTHORIZATION") tokenAuth: String?,
                            @Path("partnerName") partnerName: String?,
                            @Path("productId") productId: Int?)
            : Observable<Response<Void>>

    // ---------------- Drug Interactions ----------------

    @GET("/diapi/alert/drug_interactions_for_meds/")
    fun getDrugInteractionsForMeds(@QueryMap request: InteractionRequest?)
            : Observable<Response<DrugInteractionMedsResponse>>

    /**
     * Takes the same query-map type as getDrugInteractionsForMeds but hits a different endpoint
     * and parses a different response type. Neither interaction call sends an AUTHORIZATION
     * header.
     */
    @GET("/diapi/alert/drug_interactions_for_med/")
    fun getDrugInteractionsForMed(@QueryMap request: InteractionRequest?)
            : Observable<Response<DrugInteractionMedResponse>>

    /**
     * Url supplies the address per call, so this method has no fixed path. A relative value is
     * still resolved against the base URL, while an absolute one replaces it.
     */
    @GET
    fun getPotentialDrugInteractions(@Url url: String?)
            : Observable<Response<PotentialDrugInteractionResponse>>

    /**
     * Follows the same Url pattern as getPotentialDrugInteractions, and only the response type
     * differs, so the caller picks which parser runs by choosing the method.
     */
    @GET
    fun getActualDrugInteractions(@Url url: String?)
            : Observable<Response<ActualDrugInteractionResponse>>

    /**
     * Sends no AUTHORIZATION header; the whole address comes from the caller, as with the two
     * interaction lookups above.
     */
    @GET
    fun getRemoteAlert(@Url url: String?)
            : Observable<Response<RemoteAlertResponse>>

    /**
     * Each list expands into repeated query parameters: a requestMeds of ["a","b"] yields m=a&m=b,
     * and a null list adds no m parameter at all. The pagination map's entries are appended
     * alongside. The reply uses PaginatedResponseNew rather than the PaginationResponse used by
     * products and inbox.
     */
    @GET("/api/v1/community-chart/community-chart/")
    fun getCommunityChartsData(
        @Header("AUTHORIZATION") tokenAuth: String?,
        @Query("m") requestMeds: List<String>?,
        @Query("h") requestHabits: List<String>?,
        @QueryMap map: PaginationRequest?
    ) : Observable<Response<PaginatedResponseNew<CommunityChartDataResponse>>>

    // ---------------- Support ----------------

    @GET("/support/v2/")
    fun getSupportIssues(@Header("AUTHORIZATION") tokenAuth: String?,
                         @QueryMap request: SupportIssuesRequest?)
            : Observable<Response<List<SupportIssue>>>

    /**
     * This method and the two after it send the same verb to the same path, all form-encoded. The
     * server can tell a read mark, a reply and a new message apart only by the fields each map
     * supplies.
     */
    @FormUrlEncoded
    @POST("/support/v2/")
    fun markSupportMessageRead(@Header("AUTHORIZATION") tokenAuth: String?,
                               @FieldMap request: SupportMessageReadRequest?)
            : Observable<Response<Void>>

    /**
     * The reply's fields travel as form data, and the Void response leaves success to be judged by
     * status code.
     */
    @FormUrlEncoded
    @POST("/support/v2/")
    fun sendSupportMessageReply(@Header("AUTHORIZATION") tokenAuth: String?,
                                @FieldMap map: SupportReplyRequest?)
            : Observable<Response<Void>>

    /**
     * Differs from sendSupportMessageReply only in the map type it accepts; on the wire both are
     * form-encoded POSTs to /support/v2/.
     */
    @FormUrlEncoded
    @POST("/support/v2/")
    fun sendSupportMessage(@Header("AUTHORIZATION") tokenAuth: String?,
                            @FieldMap map: SupportMessageRequest?)
            : Observable<Response<Void>>

    // ---------------- Client Config ----------------

    @GET("/api/v2/config/{username}/{hardware}/{os}/{osversion}/{appversion}/")
    fun clientConfig(
        @Header("AUTHORIZATION") tokenAuth: String?,
        @Path("username") username: String?,
        @Path("hardware") hardware: String?,
        @Path("os") os: String?,
        @Path("osversion") osversion: String?,
        @Path("appversion") appversion: String?
    ): Observable<ClientConfig>

    // ---------------- Inbox ----------------

    @GET("/api/v2/messages/inbox/")
    fun getInboxMessages(@Header("AUTHORIZATION") tokenAuth: String?,
                         @QueryMap map: PaginationRequest?): Observable<Response<PaginationResponse<InboxResponse>>>

    // ---------------- Drug List ----------------

    @GET("/druglistapi/v1/druglist/currentdruglist/")
    fun drugList() : Observable<DrugListResponse>

    /**
     * Returns only the version number, without the list itself. Neither drug-list call sends an
     * AUTHORIZATION header, and both report HTTP failures as stream errors because they return
     * bare body types.
     */
    @GET("/druglistapi/v1/druglist/currentversionnumber/")
    fun drugListVersionNumber() : Observable<DrugListVersionResponse>


    // ---------------- Surveys ----------------

    @GET("/api/v2/surveys/{surveyId}/")
    fun getSurvey(@Header("AUTHORIZATION") tokenAuth: String?,
                  @Path("surveyId") surveyId: Int,
                  @Query("user_id") userId: String?): Observable<Survey>

    /**
     * Uses the same surveyId path segment as getSurvey. The answers go out through the converter,
     * and any reply body is discarded.
     */
    @POST("/api/v2/surveys/{surveyId}/responses/")
    fun sendSurveyResponses(@Header("AUTHORIZATION") tokenAuth: String?,
                            @Path("surveyId") surveyId: Int,
                            @Body data: SurveyResponseRequest?): Observable<Response<Void>>

    // ---------------- SVG ----------------

    @GET
    fun getSvg(
        @Header("AUTHORIZATION") tokenAuth: String?,
        @Url url: String?): Observable<Response<String>>

    // ---------------- Hub - inbox ----------------

    @POST("/api/v1/partner-programs/{programId}/activation-codes/{code}/verifications/")
    fun verifyUserProgram(@Header("AUTHORIZATION") tokenAuth: String?,
                          @Path("programId") partnerProgramUuid: String?,
                          @Path("code") activationCode: String?,
                          @Body request: VerificationRequest?): Observable<Response<Void>>

    /**
     * Both the program UUID and the activation code are path segments, so a null for either fails
     * before sending. The pharmacy filter travels as query parameters, and results come back as
     * one PaginationResponse page.
     */
    @GET("/api/v1/partner-programs/{programId}/activation-codes/{code}/refills/")
    fun getPartnerRefillSchedules(@Header("AUTHORIZATION") tokenAuth: String?,
                                  @Path("programId") partnerProgramUuid: String?,
                                  @Path("code") activationCode: String?,
                                  @QueryMap map : PharmacyDetailRequest?): Observable<Response<PaginationResponse<MedPharmacyDetail>>>

    /**
     * Shares its path with submitActivationCode: this GET reads the code's state, and both calls
     * parse into ActivationCodeResponse.
     */
    @GET("/api/v1/activation-codes/{code}/")
    fun getActivationCodeInfo(@Header("AUTHORIZATION") tokenAuth: String?,
                              @Path("code") code: String?): Observable<Response<ActivationCodeResponse>>

    /**
     * The PUT carries no body, so the code in the path is the only data sent apart from the
     * header.
     */
    @PUT("/api/v1/activation-codes/{code}/")
    fun submitActivationCode(
        @Header("AUTHORIZATION") tokenAuth: String?,
        @Path("code") code: String?
    ): Observable<Response<ActivationCodeResponse>>


    // ------ hub messages
    @GET("/api/v1/partner-programs/{programId}/activation-codes/{code}/{resource}/")
    fun getMedResources(@Header("AUTHORIZATION") tokenAuth: String?,
                        @Path("programId") partnerProgramUuid: String?,
                        @Path("code") activationCode: String?,
                        @Path("resource") resource: String?,
                        @QueryMap map: PaginationRequest?): Observable<Response<PaginatedResponseNew<MedResourceResponse>>>

    /**
     * The activation code selects the hub patient, and the same code keys getHubPatientDetails and
     * the hub-patient PUT calls below.
     */
    @GET("/api/v1/hub-patient/{code}/patient_welcome_summary/")
    fun getHubWelcomeSummary(@Header("AUTHORIZATION") tokenAuth: String?,
                             @Path("code") activationCode: String?): Observable<Response<HubPatientWelcomeSummaryResponse>>


    /**
     * Uses the same code segment as getHubWelcomeSummary but returns the full patient detail type.
     */
    @GET("/api/v1/hub-patient/{code}/")
    fun getHubPatientDetails(@Header("AUTHORIZATION") tokenAuth: String?,
                             @Path("code") activationCode: String?): Observable<Response<HubPatientDetailResponse>>

    /**
     * Uses the same path template as getMedResources but sends no pagination parameters and parses
     * the reply into MedResourceResponseOLD. The Deprecated annotation makes Kotlin warn at each
     * call site.
     */
    @Deprecated(message = "Use getMedResources")
    @GET("/api/v1/partner-programs/{programId}/activation-codes/{code}/{resource}/")
    fun getMedResourcesOLD(@Header("AUTHORIZATION") tokenAuth: String?,
                        @Path("programId") partnerProgramUuid: String?,
                        @Path("code") activationCode: String?,
                        @Path("resource") meds: String?): Observable<Response<MedResourceResponseOLD>>


    /**
     * This path has no leading slash, so it resolves against the base URL's path, unlike the other
     * hub-patient calls. The verification data is sent through the converter.
     */
    @PUT("api/v1/hub-patient/{code}/patient_verify/")
    fun verifyHubUser(@Header("AUTHORIZATION") tokenAuth: String?,
                      @Path("code") activationCode: String?,
                      @Body data: HubVerificationData?): Observable<Response<Void>>

    /**
     * Takes pagination parameters and returns a PaginatedResponseNew page, the same shape as
     * getPartnerProgramMessages.
     */
    @GET("/api/v1/partner-program-message/current_status/")
    fun getCurrentHubStatusMessages(@Header("AUTHORIZATION") tokenAuth: String?,
                                    @QueryMap map: PaginationRequest?): Observable<Response<PaginatedResponseNew<PartnerProgramMessageResponse>>>


    /**
     * This path has no leading slash and resolves relative to the base URL. The reply shape
     * matches getCurrentHubStatusMessages.
     */
    @GET("api/v1/partner-program-message/")
    fun getPartnerProgramMessages(@Header("AUTHORIZATION") tokenAuth: String?,
                                @QueryMap map: PaginationRequest?): Observable<Response<PaginatedResponseNew<PartnerProgramMessageResponse>>>

    /**
     * A null id makes Retrofit throw while building the request, so no DELETE is sent. Like
     * getPartnerProgramMessages, the path is relative to the base URL.
     */
    @DELETE("api/v1/partner-program-message/{messageId}/")
    fun deletePartnerProgramMessage(@Header("AUTHORIZATION") tokenAuth: String?,
                                @Path("messageId") id: Int?): Observable<Response<Void>>

    /**
     * The PUT carries no body; the code in the path identifies whose consent is recorded.
     */
    @PUT("/api/v1/hub-patient/{code}/patient_give_consent/")
    fun patientGiveConsent(@Header("AUTHORIZATION") tokenAuth: String?,
                           @Path("code") activationCode: String?): Observable<Response<Void>>

    /**
     * A raw RequestBody bypasses the converter, so its bytes go out exactly as built. The
     * Content-Type value is passed on each call, and fileName becomes a path segment, so a null
     * for it fails before sending.
     */
    @POST("/api/v1/client-events/events/{filename}/")
    fun sendAnalytics(@Header("AUTHORIZATION") tokenAuth: String?,
                      @Header("Content-Type") contentType: String?,
                      @Path("filename") fileName: String?,
                      @Body data: RequestBody?): Observable<Response<Void>>

}
