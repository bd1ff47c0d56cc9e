/*
 * Holds app-wide LiveData state for partner programs and starts the network requests that fill it.
 * Each load method builds an Rx chain subscribed on the io scheduler and hands results and errors
 * to consumer objects from the callbacks package. Chains whose consumers set LiveData switch to
 * the main thread first. Per-activation-code LiveData lives in maps, and the get methods create
 * entries on demand, so a screen can observe a code before its data arrives. None of the
 * subscriptions are kept, so no request can be cancelled from here.
 */
package com.lorvarex.managers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.chain.PaginatedResultsAppender
import app.api.chain.PartnerMessageListAppender
import app.api.chain.PartnerMessageListMapper
import app.networking.callbacks.ActivationCodeConsumer
import app.networking.callbacks.ActivationNoopConsumer
import app.networking.callbacks.ActivationResponseConsumer
import app.networking.callbacks.ActivePartnersConsumer
import app.networking.callbacks.HubErrorLoggingConsumer
import app.networking.callbacks.LoggingErrorConsumer
import app.networking.callbacks.MedResourceConsumer
import app.networking.callbacks.PartnerFetchErrorConsumer
import app.networking.callbacks.PartnerIgnoreErrorConsumer
import app.networking.callbacks.PartnerLoadErrorConsumer
import app.networking.callbacks.PartnerLogErrorConsumer
import app.networking.callbacks.PartnerProgramsConsumer
import app.networking.callbacks.PartnerSyncErrorConsumer
import app.networking.callbacks.ProgramActivationConsumer
import app.networking.callbacks.ReportingErrorConsumer
import app.networking.callbacks.SavingsCardsConsumer
import app.networking.callbacks.UnseenMessagesFilter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.domain.Drug
import com.lorvarex.domain.MangoORM
import com.lorvarex.networking.MangoApiClient
import com.lorvarex.networking.responses.ActivationCodeResponse
import com.lorvarex.networking.responses.DemoConfig
import com.lorvarex.networking.responses.HubPatientDetailResponse
import com.lorvarex.networking.responses.HubPatientWelcomeSummaryResponse
import com.lorvarex.networking.responses.PartnerProgramResponse
import com.lorvarex.struct.PartnerProgramMessage
import com.lorvarex.struct.savingscards.SavingsCard
import com.lorvarex.viewmodels.hub.HubViewModel
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.lorvarex.networking.responses.MedResourceResponse

/**
 * Manager for partner program data, messages and the related requests.
 */
object PartnerProgramManager {
    /** Crashlytics instance. */
    val crashlytics = FirebaseCrashlytics.getInstance()

    val activationCodeResponses = mutableListOf<ActivationCodeResponse>()

    /**
     * Initial values go through postValue, so they reach the main thread later rather than at
     * construction; reading value right after first access can still give null.
     */
    val loading = MutableLiveData<Boolean>().apply { this.postValue(false) }
    val hasError = MutableLiveData<Boolean>().apply { this.postValue(false) }
    val hasGrantedConsentInApp = MutableLiveData<Boolean>().apply { this.postValue(false) }
    val savingsCards = MutableLiveData<List<SavingsCard>>().apply { this.postValue(listOf()) }
    val programMessages = MutableLiveData<List<PartnerProgramMessage>>().apply { this.postValue(mutableListOf()) }
    /**
     * Reads the user's prepopulated meds once, when this object is first initialised; no method
     * here refreshes it.
     */
    val prepopulatedMeds = MutableLiveData<List<String>>().apply { this.postValue(MangoORM.getUser().getPrepopulatedMeds()) }
    val programDrugs = hashMapOf<String, List<Drug>>()
    /**
     * Posts the programDrugs map itself, so this LiveData and the field share one HashMap;
     * mutating programDrugs changes what observers read without notifying them.
     */
    val drugsByProgram = MutableLiveData<HashMap<String, List<Drug>>>().apply { this.postValue(programDrugs) }
    /**
     * Passes each programMessages value through UnseenMessagesFilter; as a Transformations.map
     * result it only follows the source while it has an active observer.
     */
    val filteredProgramMessages = Transformations.map(programMessages, UnseenMessagesFilter)

    val pendingProgramMessages = MutableLiveData<List<PartnerProgramMessage>>().apply { this.postValue(mutableListOf()) }
    val hubPatientWelcomeSummary = MutableLiveData<HubPatientWelcomeSummaryResponse?>()
    @JvmStatic
    val demoConfig = MutableLiveData<DemoConfig?>(null)

    /**
     * These maps are keyed by activation code; this object only adds entries to them, through the
     * get methods below, and never removes any.
     */
    val programDetailsByCode = hashMapOf<String, MutableLiveData<PartnerProgramResponse>>()
    val patientDetailsByCode = hashMapOf<String, MutableLiveData<HubPatientDetailResponse>>()
    val partnerProgramResponses = hashMapOf<String, MutableLiveData<ActivationCodeResponse>>()
    val programMeds = hashMapOf<String, MutableLiveData<List<String>>>()

    @JvmStatic
    fun deleteProgramMessage(apiClient: MangoApiClient, id: Int) {
        // Fire-and-forget: both the result and any error go to stateless consumer singletons, and
        // nothing is returned to the caller.
        apiClient.service.deletePartnerProgramMessage(apiClient.getAuthorizationHeader(), id)
            .subscribeOn(Schedulers.io())
            .subscribe(ActivationNoopConsumer.INSTANCE, PartnerIgnoreErrorConsumer.INSTANCE)
    }

    @JvmStatic
    fun activateCode(apiClient: MangoApiClient, activationCode: String, listener: HubViewModel.HubApiListener?) {
        // The listener may be null; the same listener is passed to both the success and the error
        // consumer.
        apiClient.fetchActivationCodeInfo(activationCode)
            .subscribeOn(Schedulers.io())
            // ActivationCodeConsumer sets live data, which only the main thread may do.
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActivationCodeConsumer(activationCode, listener), HubErrorLoggingConsumer(listener))
    }

    @JvmStatic
    fun loadPartnerPrograms(apiClient: MangoApiClient) {
        val newPrograms = mutableListOf<PartnerProgramMessage>() //Temporary storage while we fetch the paginated data

        // The first request passes an empty string, and PartnerMessageListMapper receives
        // newPrograms to fill; there is no observeOn, so ActivePartnersConsumer is not moved to
        // the main thread.
        apiClient.fetchHubStatusMessages("").flatMap(PartnerMessageListMapper(newPrograms) as Function<Any, ObservableSource<List<PartnerProgramMessage>>>)
            .subscribeOn(Schedulers.io())
            .subscribe(ActivePartnersConsumer.INSTANCE, LoggingErrorConsumer)
    }

    @JvmStatic
    fun loadProgramMessages(apiClient: MangoApiClient) {
        // A fresh list on each call keeps one load's accumulated messages separate from another
        // load that runs at the same time.
        val newMessages = mutableListOf<PartnerProgramMessage>()

        apiClient.fetchPartnerProgramMessages("")
            .flatMap(PartnerMessageListAppender(newMessages) as Function<Any, ObservableSource<List<PartnerProgramMessage>>>)
            .subscribeOn(Schedulers.io())
            .subscribe(PartnerProgramsConsumer.INSTANCE, PartnerSyncErrorConsumer.INSTANCE)
    }

    @JvmStatic
    fun activateAllPrograms(apiClient: MangoApiClient) {
        // Starts one independent request per stored program, so responses can arrive in any order
        // and a failure for one program does not stop the others.
        MangoORM.getUser().getPrograms().forEach { program ->
            apiClient.fetchActivationCodeInfo(program.activationCode)
                .subscribeOn(Schedulers.io())
                .subscribe(ActivationResponseConsumer(program), PartnerFetchErrorConsumer.INSTANCE)
        }
    }

    @JvmStatic
    fun loadProgramDetails(apiClient: MangoApiClient) {
        // With the safe calls, a null user or a null program list means no requests are made.
        MangoORM.getUser()?.getPrograms()?.forEach { program ->
            val uuid = program.partnerUUID
            val code = program.activationCode
            // Each program gets its own list, which goes to PaginatedResultsAppender; its flatMap
            // yields the List<MedResourceResponse> that MedResourceConsumer receives for that
            // program.
            val medResources = mutableListOf<MedResourceResponse>()

            apiClient.fetchMedResources(uuid, code, "")
                .flatMap(PaginatedResultsAppender(medResources) as Function<Any, ObservableSource<List<MedResourceResponse>>>)
                .subscribeOn(Schedulers.io())
                // MedResourceConsumer sets LiveData values, which only the main thread may do.
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MedResourceConsumer(program), PartnerLogErrorConsumer.INSTANCE)
        }
    }

    @JvmStatic
    fun loadPatientDetails(apiClient: MangoApiClient) {
        MangoORM.getUser().getPrograms().forEach { program ->
            val code = program.activationCode

            // Calls the service directly with the authorization header; with no observeOn,
            // ProgramActivationConsumer runs on whatever thread delivers the response.
            apiClient.service.getHubPatientDetails(apiClient.getAuthorizationHeader(), code)
                .subscribeOn(Schedulers.io())
                .subscribe(ProgramActivationConsumer(program), PartnerLoadErrorConsumer.INSTANCE)
        }
    }

    @JvmStatic
    fun getProgramMeds(activationCode: String): MutableLiveData<List<String>> {
        // Get-or-create: the first call for a code stores a MutableLiveData with no value, and
        // later calls return that same instance; for example, two calls with "A" give one object,
        // so observers attached early still see later updates.
        if (programMeds.containsKey(activationCode).not()) {
            programMeds[activationCode] = MutableLiveData()
        }

        return programMeds[activationCode]!!
    }

    @JvmStatic
    fun getActivationCodeResponse(activationCode: String): MutableLiveData<ActivationCodeResponse> {
        // Same get-or-create pattern, so getPartnerDisplayName can only find a response once an
        // entry exists for that code.
        if (partnerProgramResponses.containsKey(activationCode).not()) {
            partnerProgramResponses[activationCode] = MutableLiveData()
        }

        return partnerProgramResponses[activationCode]!!
    }

    @JvmStatic
    fun loadSavingsCards(apiClient: MangoApiClient) {
        // SavingsCardsConsumer and ReportingErrorConsumer are passed as objects, not INSTANCE
        // fields, unlike the other chains.
        apiClient.service.getSavingsCards(apiClient.getAuthorizationHeader())
            .subscribeOn(Schedulers.io())
            // SavingsCardsConsumer sets the LiveData's value, which only the main thread may do.
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SavingsCardsConsumer, ReportingErrorConsumer)
    }

    fun getPatientDetails(activationCode: String): MutableLiveData<HubPatientDetailResponse> {
        // Creates an empty entry for an unseen code, so the non-null assertion below holds as long
        // as nothing removes the entry between these lines.
        if (patientDetailsByCode.containsKey(activationCode).not()) {
            patientDetailsByCode[activationCode] = MutableLiveData()
        }

        return patientDetailsByCode[activationCode]!!
    }

    fun getProgramDetails(activationCode: String): MutableLiveData<PartnerProgramResponse> {
        if (programDetailsByCode.containsKey(activationCode).not()) {
            programDetailsByCode[activationCode] = MutableLiveData()
        }

        return programDetailsByCode[activationCode]!!
    }

    /**
     * Returns null when no entry exists for the code, when it has no value yet, or when the
     * response has no partner program or display name; unlike the getters above, it never creates
     * an entry.
     */
    fun getPartnerDisplayName(activationCode: String): String? {
        return partnerProgramResponses[activationCode]?.value?.partnerProgram?.displayName
    }
}
