/*
 * Backs the hub screens: setting an activation code drives program and patient details from
 * PartnerProgramManager, and the derived LiveData fields pick pieces out of them for binding.
 * Other fields pass through the manager's welcome summary, consent and loading streams.
 * fetchPatientDetails requests patient details for the current code on the io scheduler and hands
 * the result to consumers on the main thread. Until setActivationCode has run, the switchMapped
 * fields stay empty and fetchPatientDetails does nothing.
 */
package com.lorvarex.viewmodels.hub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.networking.callbacks.HubNullableErrorConsumer
import app.networking.callbacks.PatientDetailConsumer
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.Program
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.networking.MangoApiClient
import com.lorvarex.networking.responses.HubHeader
import com.lorvarex.networking.responses.HubOverview
import com.lorvarex.networking.responses.HubPatientDetailResponse
import com.lorvarex.networking.responses.PartnerProgramResponse
import com.lorvarex.util.StringUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * The default resolves the client from the app component at construction, and another client can
 * be passed in instead.
 */
class HubViewModel(val apiClient: MangoApiClient = MangoApp.instance.component.apiClient): ViewModel() {
    private var activationCode: String? = null
    var verificationErrorCount: Int = DEFAULT_VALUE
    /**
     * Position of the prescription picked in the list (HubPrescriptionClickListener, or the
     * fragment's "selected" argument); the detail screen shows this one. 0 is the first.
     */
    var selectedItem: Int = DEFAULT_VALUE
    var programs: List<Program> = emptyList()
    val selectedActivationCode = MutableLiveData<String>()
    /**
     * Each value set on selectedActivationCode calls getProgramDetails again and switches
     * observers to the LiveData it returns.
     */
    val programLiveData: LiveData<PartnerProgramResponse> = Transformations.switchMap(selectedActivationCode) { activationCode ->
        PartnerProgramManager.getProgramDetails(activationCode)
    }
    /**
     * Keyed by the same code as programLiveData, so program and patient data always refer to one
     * activation code.
     */
    val patientLiveData: LiveData<HubPatientDetailResponse> = Transformations.switchMap(selectedActivationCode) { activationCode ->
        PartnerProgramManager.getPatientDetails(activationCode)
    }
    val patientFirstName: LiveData<String?> = Transformations.map(PartnerProgramManager.hubPatientWelcomeSummary) {
        it?.patientFirstName
    }
    val isVerified: LiveData<Boolean> = Transformations.map(PartnerProgramManager.hubPatientWelcomeSummary) {
        // Comparing with true turns a null summary or flag into false, so this never emits null.
        it?.isVerified == true
    }
    val hubOverview: LiveData<HubOverview> = Transformations.map(programLiveData) { it?.hubOverview }
    val patientSummaryDetails = Transformations.map(patientLiveData) { it?.patientSummaryDetails }
    val hasGrantedConsent = Transformations.map(PartnerProgramManager.hasGrantedConsentInApp) { it }
    val hasPatientConsent = Transformations.map(patientLiveData) { it?.patientSummaryDetails?.patientInfo?.hasPatientConsent }
    /**
     * A null response gives Pair(emptyList, null), so the prescriptions can be iterated without a
     * null check.
     */
    val prescriptionsAndPrescriber = Transformations.map(patientLiveData) {
        Pair(
            it?.patientSummaryDetails?.prescriptions ?: listOf(),
            it?.patientSummaryDetails?.prescriber
        )
    }
    val hubBody = Transformations.map(hubOverview) { it?.body }
    val hubHeader: LiveData<HubHeader?> = Transformations.map(hubOverview) { it?.header }
    /**
     * A null at any step of program, overview, header gives a null logo.
     */
    val logo = Transformations.map(hubHeader) { it?.logo }
    val phoneNumber = Transformations.map(programLiveData) { it?.phoneNumber }
    val statusTrackerConfigs = Transformations.map(programLiveData) { it?.hubOverview?.statusTrackerConfigs }
    val displayName = Transformations.map(programLiveData) { it?.displayName }
    /**
     * Footer of the status tracker, naming the program its statuses come from; null until the
     * program has a display name.
     */
    val statusTrackerText: LiveData<String?> = Transformations.map(programLiveData) {
        // An empty display name counts as missing and gives null. A name such as "X" is filled
        // into R.string.status_tracker_footer.
        it?.displayName?.takeIf { name -> name.isNotEmpty() }?.let { name -> StringUtil.getStringWithArgs(R.string.status_tracker_footer, name) }
    }
    /**
     * Separate from loading below, which mirrors the manager; this one starts with no value.
     */
    val isLoading = MutableLiveData<Boolean>()
    /**
     * The ISI link of the shown patient summary, kept by PrescriptionDetailObserver; null until then.
     */
    var isiLink: String? = null
    /**
     * The manager's loading flag; while it is true the prescription list keeps its messages hidden.
     */
    val loading: LiveData<Boolean> = PartnerProgramManager.loading
    companion object {
        /**
         * Starting value for verificationErrorCount and selectedItem, so selectedItem begins at
         * the first item.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * February always gives 29 whatever the year, and any month value not listed, including ones
     * out of range, gives 30. Example: Calendar.APRIL gives 1..30.
     */
    fun getDaysInMonth(month: Int): List<Int> {
        val daysInMonth = when (month) {
            Calendar.FEBRUARY -> {
                29
            }
            Calendar.JANUARY,
            Calendar.MARCH,
            Calendar.MAY,
            Calendar.JULY,
            Calendar.AUGUST,
            Calendar.OCTOBER,
            Calendar.DECEMBER -> {
                31
            }
            else -> {
                30
            }
        }
        val dates = mutableListOf<Int>()
        // The range is inclusive, so the list runs from 1 through daysInMonth.
        for (date:Int in 1 .. daysInMonth) {
            dates.add(date)
        }
        return dates
    }

    /**
     * onError may be called without a code, since errorCode defaults to null.
     */
    interface HubApiListener {
        fun onError(errorCode: Int? = null)
        fun onComplete()
    }

    fun fetchPatientDetails(listener: HubApiListener?) {
        // Without a selected code nothing is requested and the listener is never called.
        selectedActivationCode.value?.let { activationCode ->
            apiClient.service.getHubPatientDetails(
                    apiClient.authorizationHeader, activationCode
            )
                    .subscribeOn(Schedulers.io())
                    // PatientDetailConsumer sets live data, which only the main thread may do.
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            PatientDetailConsumer(activationCode, listener),
                            HubNullableErrorConsumer(listener)
                    )
        }
    }

    fun setActivationCode(activationCode: String) {
        // Assigning value must happen on the main thread, as LiveData requires.
        selectedActivationCode.value = activationCode
    }

}
