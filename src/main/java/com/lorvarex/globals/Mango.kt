/*
 * Keeps app-wide state and shared entry points that tie the local ORM, the Couchbase sync
 * database, the API client and UI refresh together. Domain edits come in through the
 * onXAddedOrUpdated hooks. Each hook refills today's data in a transaction, reschedules alarms,
 * posts a refresh and pushes pending sync changes. initialize must run first, because it installs
 * the basket persist callback that fills the shared dirty and deleted sets, which persistToCBL
 * later drains. Assigning config applies server settings in order: sync credentials, encryption
 * key, raffle timing, session values, feature flags and server clock delta, then a refresh.
 * Network work is built as RxJava observables, and their results are written back inside
 * MangoORM.transact.
 */
package com.lorvarex.globals

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.preference.PreferenceManager
import android.util.Log

import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.util.Pair

import app.sync.tasks.OtcInteractionTask

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.CareRecipient
import com.lorvarex.domain.CheckIn
import com.lorvarex.domain.Habit
import com.lorvarex.domain.LilMed
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.domain.Message
import com.lorvarex.domain.Program
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.domain.interfaces.Person
import com.lorvarex.domain.interfaces.addMessages
import com.lorvarex.domain.interfaces.hasMessageForMedName
import com.lorvarex.events.DataRefreshEvent
import com.lorvarex.globals.enums.CaregiverState
import com.lorvarex.globals.enums.Color
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Feature
import com.lorvarex.globals.enums.MessageType
import com.lorvarex.globals.enums.Morph
import com.lorvarex.globals.enums.community.OnboardingState
import com.lorvarex.modals.DialogManager
import com.lorvarex.modals.FancyToast
import com.lorvarex.networking.MangoApiClient
import com.lorvarex.networking.polling.Pollers
import com.lorvarex.networking.requests.ActualDrugInteractionRequest
import com.lorvarex.networking.requests.LevelUpRequest
import com.lorvarex.networking.requests.PotentialDrugInteractionRequest
import com.lorvarex.networking.responses.ActivationCodeResponse
import com.lorvarex.networking.responses.ClientConfig
import com.lorvarex.networking.responses.CommunityChartDataResponse
import com.lorvarex.networking.responses.PotentialDrugInteractionResponse
import com.lorvarex.networking.responses.Survey
import com.lorvarex.networking.translation.Transform
import com.lorvarex.nosql.Anchor
import com.lorvarex.nosql.Basket
import com.lorvarex.nosql.Domain
import com.lorvarex.nosql.blocks.OnPersist
import com.lorvarex.nosql.couchbase.CouchDB
import com.lorvarex.nosql.sqlite.SQLiteDB
import com.lorvarex.notifications.RaffleNotificationManager
import com.lorvarex.persistence.sql.DaySumDataSource
import com.lorvarex.persistence.sql.OccurrenceDataSource
import com.lorvarex.struct.EsiManager
import com.lorvarex.struct.Session
import com.lorvarex.ui.BranchInvite
import com.lorvarex.util.DateUtil
import com.lorvarex.util.ScheduleUtil
import com.lorvarex.util.ScheduledTasks
import com.lorvarex.util.StepsManager
import com.lorvarex.util.StringUtil

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.TimeZone

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import org.joda.time.LocalDate

import retrofit2.Response

object Mango {
    private const val TAG = "Mango"
    /**
     * Minimum gap in milliseconds between pushes triggered by the basket persist callback; 60000
     * ms is one minute, measured against lastCBLUpdate.
     */
    private const val CBL_PUSH_REPLICATION_DELAY = 60000

    /**
     * Each dependency is resolved from the app component on first access, so MangoApp.instance
     * must already be set when any of them is first read.
     */
    val apiClient: MangoApiClient by lazy { MangoApp.instance.component.apiClient }
    val couchDB: CouchDB by lazy { MangoApp.instance.component.couchDb }
    val sqLiteDB: SQLiteDB by lazy { MangoApp.instance.component.sqliteDb }
    val basket: Basket by lazy { MangoApp.instance.component.basket }

    @JvmStatic
    val prefs: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(MangoApp.instance)
    }
    /**
     * In-memory survey queue whose first element is the top survey read by firstSurvey and dropped
     * by removeTopSurvey; nothing here persists it.
     */
    val surveys = ArrayList<Survey>()
    /**
     * Filled by the basket persist callback and drained by persistToCBL; every access synchronizes
     * on the set itself, and deletedObjects follows the same rule.
     */
    private val dirtyObjects = HashSet<Domain>()
    private val deletedObjects = HashSet<Domain>()
    /**
     * Millisecond time of the last throttled push; starting at 0 means the first persist callback
     * pushes at once.
     */
    var lastCBLUpdate: Long = 0
    /**
     * Serializes calculateAccount so that two backfill and points runs cannot interleave.
     */
    private val calculateLock = Any()
    /**
     * Device seconds minus server seconds, so a positive value means the device clock is ahead;
     * device 1,000,030 and server 1,000,000 give 30.
     */
    @JvmStatic var serverTimeDeltaInSeconds: Long = 0

    @JvmStatic var shouldShowEditHistoryModal = false
    var shouldDelayToasts = false
    private val crashlytics = FirebaseCrashlytics.getInstance()

    // Branch
    @JvmStatic
    var branchInvite: BranchInvite? = null

    val firstSurvey: Survey?
        get() = if (!surveys.isEmpty()) surveys[0] else null

    /**
     * Every side effect below runs only for a non-null value; assigning null just stores null.
     */
    @JvmStatic
    var config: ClientConfig? = null
        set(value) {
            field = value
            if (value != null) {
                value.couchUrl?.let {
                    // The sync endpoint is reset only when the server sends a different URL.
                    // Replications stop before the remote changes, the user anchor is stored, and
                    // one push runs; continuous push starts only if that push succeeds, and
                    // failure does nothing.
                    if (it != Session.couchUrl) {
                        Session.updateCouchCreds(it)
                        couchDB.stopReplications()
                        couchDB.setRemoteUrl(
                            MangoORM.getUser().userID,
                            Session.couchPassword,
                            Session.couchUrl
                        )
                        couchDB.storeAnchor(MangoORM.getUser())
                        couchDB.pushOnce(
                            { couchDB.startContinuousPush() },
                            {}
                        )
                    }
                }

                // A missing key leaves the previous Session.encryptionKey in place and only
                // records a non-fatal exception.
                value.couchEncryptionKey?.let {
                    Session.encryptionKey = it
                } ?: run {
                    crashlytics.recordException(
                        Exception("ClientConfig contains null couchEncryptionKey")
                    )
                }

                // Both values come from the server, so the device clock does not affect the
                // countdown; a next timestamp of 1600 with a server time of 1000 leaves 600.
                ScheduledTasks.updateRemaining(
                    value.raffleNextTimestamp - value.currentServerTime
                )
                // A negative remaining time means the raffle is already past by server time, so no
                // notification is scheduled and the raw values are recorded instead.
                if(ScheduledTasks.remainingSeconds >= 0) {
                    RaffleNotificationManager.scheduleRaffleNotification(
                        value.raffleNextDate, MangoApp.instance)
                } else {
                    crashlytics.recordException(Exception(
                        "negative secondsToNextRaffle, raffleNextDate: ${value.raffleNextTimestamp}, currentServerTime: ${value.currentServerTime}"
                    ))
                }

                Session.updateFrom(value)
                setFeatureFlags(value.featureFlags)
                EsiManager.checkForRefillScheduleUpdates(value.refillSchedulesLastUpdatedOn)

                // The delta is refreshed only when the server sends a positive time; a zero keeps
                // the previous delta.
                if (value.currentServerTime > 0L) {
                    serverTimeDeltaInSeconds = (System.currentTimeMillis() / 1000) - value.currentServerTime
                }

                // Refresh runs last so that listeners see every value applied above.
                dataRefresh()
            }
        }

    @JvmStatic
    fun initialize() {
        // Creates a user when none exists, so the MangoORM.getUser() calls below and elsewhere
        // find one.
        if (MangoORM.getUser() == null) {
            MangoORM.transact {
                MangoORM.userCreate()
            }
        }
        val user: com.lorvarex.domain.User = MangoORM.getUser()
        user.checkAdjustId(MangoApp.instance.pendingUserId)
        user.setApptimizeId(MangoApp.instance.apptimizeId)

        // The edit-history flag is cached at startup from the user and is not re-read when the
        // user changes later.
        shouldShowEditHistoryModal = user.showEditHistoryModal()
        val basket = Mango.basket
        val onPersist = object : OnPersist {
            // Merges each batch into the shared sets under their own locks, then pushes at most
            // once per throttle window. With the last push at 100000 ms, a persist at 130000 (gap
            // 30000) waits, while one at 170001 pushes. Changes that wait are sent by the next
            // push or by any direct persistToCBL call.
            override fun execute(dirty: Set<Domain>?, deleted: Set<Domain>?) {
                if (dirty != null) {
                    synchronized(dirtyObjects) {
                        dirtyObjects.addAll(dirty)
                    }
                }
                if (deleted != null) {
                    synchronized(deletedObjects) {
                        deletedObjects.addAll(deleted)
                    }
                }
                val now = System.currentTimeMillis()
                if (now - lastCBLUpdate > CBL_PUSH_REPLICATION_DELAY) {
                    lastCBLUpdate = now
                    persistToCBL()
                }
            }
        }
        // Installs the callback only once, so repeated initialize calls keep the first callback.
        if (basket.onPersist== null) {
            basket.onPersist = onPersist
        }
    }

    @JvmStatic
    fun calculateAccount() {
        // Two separate transactions are used, so the timezone and backfilled days are committed
        // before points and level are computed from them.
        synchronized(calculateLock) {
            val user: com.lorvarex.domain.User? = MangoORM.getUser()
            MangoORM.transact {
                // The offset is in milliseconds and divided to seconds; UTC+2 gives 7,200,000 ms,
                // stored as 7200. If there is no user, both transactions do nothing.
                user?.setLastKnownTimezone(TimeZone.getDefault().getOffset(Date().time) / 1000)
                crashlytics.log("3 Mango calculateAccount, backfillDays...")
                user?.backfillDays()
            }
            MangoORM.transact {
                crashlytics.log("3 Mango calculateAccount, calculatePoints...")
                user?.calculatePointsAndLevel()
            }
        }
    }

    @WorkerThread
    @JvmStatic
    fun onMedAddedOrUpdated(medIden: String, added: Boolean, showFancyToasts: Boolean = true) {
        MangoORM.transact {
            MangoORM.getUser().refillToday()
        }
        val med = MangoORM.getUser().getMed(medIden)
        if (med != null) {
            if (med.quantityRemaining <= 0.0) {
                MangoORM.transact {
                    med.shouldShowOnUpdateCard = true
                }
            }
            if (!med.isUserDefined) {
                // The subscription exists only to trigger the request and record failures; results
                // are written inside updateCommunityPercentForCharts.
                loadCommunityChartData(med, null)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe({
                    }) { e ->
                        crashlytics.recordException(e)
                    }
                if (added) {
                    getInteractions(med, MangoORM.getUser(), showFancyToasts)
                }
            }
        }

        onSchedulableUpdated()
    }

    /**
     * Reschedules the next alarm, refreshes listeners and pushes all pending sync changes at once,
     * outside the persist throttle.
     */
    fun onSchedulableUpdated() {
        ScheduleUtil.scheduleNextAlarm()

        dataRefresh()
        persistToCBL()
    }

    @JvmStatic
    fun getInteractions(med: LilMed, person: Person, showFancyToasts: Boolean = true) {
        if (med.lexicompNo.isNullOrEmpty() || med.isUserDefined) {
            return
        }
        loadDrugInteractionsForMed(med, person)
            .subscribeOn(Schedulers.newThread())
            .subscribe({ interactions: List<Message> ->
                interactionsLoaded(
                    interactions,
                    person,
                    showFancyToasts,
                )
            }) { _ ->
                DialogManager.dismissAndShowNext()
            }
    }

    @WorkerThread
    private fun interactionsLoaded(
        messages: List<Message>,
        person: Person,
        showFancyToasts: Boolean = true,
    ) {
        val before: Int = person.getMessages().size
        MangoORM.transact {
            person.addMessages(messages)
        }

        if (showFancyToasts && person.getMessages().size > before) {
            val toast = FancyToast(R.string.notification_interaction_toast)
            ContextCompat.getDrawable(MangoApp.instance, R.drawable.toast_triangle)?.let { toast.icon = it }
            toast.withTrackingTag(Const.TrackingTag.Interaction)
            toast.backgroundColor = 3
            toast.enqueue()
        }

        // Refresh and push follow the message write so that the UI and sync both see the new
        // messages.
        dataRefresh()
        persistToCBL()
    }

    @WorkerThread
    @JvmStatic
    fun onCheckInAddedOrUpdated(checkIn: CheckIn) {
        // Completing a check-in also sets the caregiver state to enabled in the same transaction
        // as the refill.
        MangoORM.transact {
            MangoORM.getUser().refillToday()
            MangoORM.getUser().setCaregiverState(CaregiverState.Enabled)
        }
        onSchedulableUpdated()
    }

    /**
     * Enables or disables each known feature from the server map; the value lookup uses a key
     * taken from that same map.
     */
    private fun setFeatureFlags(flags: Map<String, Boolean>) {
        for (featureName in flags.keys) {
            val feature = Feature.fromString(featureName)
            if (feature == Feature.Unknown) {
                // Flags this app version doesn't know are ignored.
                continue
            }
            feature.enable(flags[featureName]!!)
        }
    }

    @WorkerThread
    @JvmStatic
    fun onHabitAddedOrUpdated(habit: Habit) {
        // Chart data for the habit is fetched in the background with errors recorded. The refill
        // and rescheduling run without waiting for it.
        loadCommunityChartData(null, habit)
            .subscribeOn(Schedulers.newThread())
            .subscribe({
            }) { e ->
                crashlytics.recordException(e)
            }
        MangoORM.transact {
            MangoORM.getUser()?.refillToday()
        }
        onSchedulableUpdated()
    }

    @JvmStatic
    fun appOpened() {
        // Logs a lost-token event only when a token was synced at some point but the Django token
        // is now missing.
        if (Session.hasEverSyncedToken && Session.isMissingDjangoToken) {
            Event.log(Event.LostDjangoToken)
        }
        // Stamps the open time only when a user exists.
        MangoORM.getUser()?.apply {
            MangoORM.transact {
                setAppLastOpened(DateTime())
            }
        }
    }

    @JvmStatic
    fun isPartnerTag(tag: String): Boolean {
        return Const.partnerTags.contains(tag)
    }

    @JvmStatic
    fun wipeApp() {
        prefs.edit().putBoolean("shouldWipeApp", true).apply()
        ScheduledTasks.cancelTasks()
        dirtyObjects.clear()
        deletedObjects.clear()
        couchDB.stopReplications()
        try {
            couchDB.database.delete()
        } catch (e: Exception) {
            couchDB.crashlytics.recordException(e)
        }
        // Rows with Type apothecary survive the wipe; every other Document row is removed.
        sqLiteDB.database.delete("Document", "Type != ?", arrayOf("apothecary"))
        sqLiteDB.database.delete("ValueIndex", null, null)
        MangoORM.wipe()
        DaySumDataSource.wipe()
        OccurrenceDataSource.wipe()
        Session.wipe()
        val filesDir = MangoApp.instance.filesDir
        if (filesDir != null) {
            val files = filesDir.listFiles()
            if (files != null) {
                for (file in files) {
                    file.delete()
                }
            }
        }
        // The device id and step count are read before the preferences are cleared so they can be
        // written back afterwards.
        val deviceId: String? = prefs.getString("device_id", null)
        val hasSteps = StepsManager.getInstance().hasStoredSteps()
        val lastCount = if (hasSteps) prefs.getLong("step_count", 0L) else null
        // The step count is kept only when StepsManager reports stored steps and the saved date
        // parses.
        val lastCountDay = if (hasSteps) DateUtil.parseLocalDate(prefs.getString("step_count_date", null)) else null
        prefs.edit().clear().apply()
        if (lastCount != null && lastCountDay != null) {
            // Keep the stored step count across the wipe.
            StepsManager.getInstance().saveStepCount(lastCountDay, lastCount)
        }
        deviceId?.let { android ->
            prefs.edit().putString("device_id", android).apply()
        }
        // Reloads the session from the now-cleared local store.
        Session.reloadLocalStore()
    }

    @JvmStatic
    fun dataRefresh() {
        // postValue is used on the onboarding LiveData, so this method can be called from worker
        // threads.
        EventBus.getDefault().post(DataRefreshEvent())
        MangoORM.getUser().getOnboardingStateMutableLiveData().postValue(
            OnboardingState.Refresh
        )
    }

    fun hasSurvey(): Boolean {
        return !surveys.isEmpty()
    }

    fun hasBranchInvite(): Boolean {
        return branchInvite != null
    }

    @JvmStatic
    fun addSurvey(survey: Survey) {
        // A survey that is already queued is not added again; contains relies on Survey equality.
        if (!surveys.contains(survey)) surveys.add(survey)

        dataRefresh()
    }

    @JvmStatic
    fun clearSurveys() {
        surveys.clear()
    }

    fun removeSurvey(surveyId: Int) {
        val survey = getSurvey(surveyId)
        if (survey != null) surveys.remove(survey)
    }

    fun removeTopSurvey() {
        if (surveys.isNotEmpty()) surveys.remove(surveys[0])
    }

    fun getSurvey(surveyId: Int): Survey? {
        // Linear search that returns the first survey with a matching id, or null.
        for (survey in surveys) if (survey.id == surveyId) return survey
        return null
    }

    fun hasBranchInviteForNewUser(): Boolean {
        // Always returns false.
        return false
    }

    @JvmStatic
    fun persistToCBL() {
        // Only domain types listed in CouchDB.SYNCED_TYPES are written as anchors. Both sets are
        // cleared completely afterwards, so changes to any other type are dropped.
        synchronized(dirtyObjects) {
            for (domain in
            dirtyObjects.filter {
                CouchDB.SYNCED_TYPES.contains(it.type) }) {
                couchDB.storeAnchor(domain as Anchor)
            }
            dirtyObjects.clear()
        }
        synchronized(deletedObjects) {
            for (rawCouch in
                deletedObjects.filter {
                    CouchDB.SYNCED_TYPES.contains(it.type) }) {
                val couchId = (rawCouch as Anchor).couchId
                // A failed document delete is recorded, and the loop goes on with the remaining
                // deletions.
                try {
                    couchDB.database.getDocument(couchId).delete()
                } catch (e: Exception) {
                    couchDB.crashlytics.recordException(e)
                }
            }
            deletedObjects.clear()
        }
    }

    @JvmStatic
    fun updatePartnerPrograms(programs: List<Program>): Observable<Pair<Response<ActivationCodeResponse>, Program>>? {
        // Sends one activation-code request per program and merges them with flatMap, so responses
        // can arrive in any order. Each successful body updates its program, and the completion
        // handler checks the programs. The completion check does not run when the stream ends in
        // an error.
        return Observable.just(programs)
            .flatMapIterable { p -> p }
            .flatMap { program: Program ->
                apiClient
                    .fetchActivationCodeInfo(program.activationCode)
                    .map { response -> Pair(response, program) }
                    .doOnError { }
            }
            .doOnNext { responseAndProgram ->
                val response = responseAndProgram.first
                val program = responseAndProgram.second
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    MangoORM.transact { program.updateFrom(body) }
                    // Only for partner esi, the user's gifts URI is also taken from the response.
                    if (body.partnerName != null && body.partnerName == "esi") {
                        MangoORM.transact { MangoORM.getUser().esiGiftsURI = body.giftsUri }
                    }
                }
            }
            .doOnError { }
            .doOnComplete { checkForProgramUpdates() }
    }

    private fun checkForProgramUpdates() {
        // Sets the migration flag when any program has a blank token, activation code, partner
        // UUID or name; one program with an empty token makes it true, and no programs makes it
        // false.
        val programs = MangoORM.getUser().getPrograms()

        var shouldMigratePrograms = false
        for (program in programs) {
            if (program.token.isBlank()
                || program.activationCode.isBlank()
                || program.partnerUUID.isBlank()
                || program.programName.isBlank()){
                shouldMigratePrograms = true
            }
        }
        Session.shouldMigratePrograms = shouldMigratePrograms

        dataRefresh()
    }

    /**
     * Loads potential interactions for every med that is not user defined and
     * stores the OTC interactions of each successful response.
     *
     * @param meds list of meds
     */
    @JvmStatic
    fun loadDrugInteractionWeb(meds: List<LilMed>):
        Observable<Pair<Response<PotentialDrugInteractionResponse>, LilMed>> {
        // User-defined meds are removed before any request is built.
        val filtered = ArrayList<LilMed>()
        for (med in meds) {
            if (!med.isUserDefined) filtered.add(med)
        }
        // One request per remaining med, merged with flatMap, so the emitted pairs can arrive in
        // any order.
        return Observable.just(filtered)
            .flatMapIterable { med -> med }
            .flatMap { med ->
                apiClient.service
                    .getPotentialDrugInteractions(PotentialDrugInteractionRequest(med).url)
                    .map { response -> Pair(response, med) }
            }
            .doOnNext { response ->
                val responseResponse = response.first
                val med = response.second

                // A failed response only reads its code and message; nothing is stored.
                if (!responseResponse.isSuccessful) {
                    val responseCode = responseResponse.code()
                    val responseMessage = responseResponse.message()
                } else {
                    val responseBody = responseResponse.body()
                    if (responseBody != null && responseBody.otcOtc != null) {
                        // The OTC task runs only when the body has an otcOtc section.
                        MangoORM.transact(OtcInteractionTask(responseBody, med))
                    }
                }
            }
    }

    /**
     * Loads the potential and actual interactions of a med and turns them into
     * messages for the person.
     *
     * @param med LilMed
     */
    private fun loadDrugInteractionsForMed(med: LilMed, person: Person): Observable<List<Message>> {
        // A user-defined med yields an empty observable, so subscribers get completion with no
        // messages.
        if (med.isUserDefined) return Observable.empty()
        // Chains two requests: the potential interactions for this med, then the actual
        // interactions across all the person's meds. The responses are paired and turned into one
        // message list.
        return apiClient.service
            .getPotentialDrugInteractions(PotentialDrugInteractionRequest(med).url)
            .doOnError { }
            .flatMap { response ->
                apiClient.service
                    .getActualDrugInteractions(ActualDrugInteractionRequest(person.getMeds().distinctBy { it.name }).url)
                    .map { response1 -> Pair(response, response1) }
            }
            .map<List<Message>> { responses ->
                val message = ArrayList<Message>()
                val response = responses.first
                // When the potential request fails, no category messages are built, but messages
                // from the actual-interaction response are still added below.
                if (!response.isSuccessful) {
                    val responseCode: Int = response.code()
                    val responseMessage: String = response.message()
                } else {
                    val resp: PotentialDrugInteractionResponse? = response.body()
                    // Each category is skipped when the person already has a message of that type
                    // for this med name, so re-adding a med does not duplicate them.
                    val hasLeaflets: Boolean = person.hasMessageForMedName(med.name, MessageType.Leaflet)
                    if (resp!!.leaflets != null && !hasLeaflets) {
                        for (ENTRY in resp.leaflets.keys) {
                            // Leaflets become one message for every answer in every list.
                            for (answer in resp.leaflets[ENTRY]!!) {
                                message.add(
                                    Transform.createInteractionMessage(
                                        med,
                                        MessageType.Leaflet,
                                        answer,
                                        person
                                    )
                                )
                            }
                        }
                    }

                    val hasFood: Boolean = person.hasMessageForMedName(med.name, MessageType.Food)
                    // Food and disclaimer entries each become one message per key.
                    if (resp.food != null && !hasFood) {
                        for (ENTRY in resp.food.keys) {
                            val answer = resp.food[ENTRY]
                            if (!resp.food.isEmpty()) {
                                message.add(
                                    Transform.createInteractionMessage(
                                        med,
                                        MessageType.Food,
                                        answer,
                                        person
                                    )
                                )
                            }
                        }
                    }

                    val hasDisclaimer: Boolean =
                        person.hasMessageForMedName(med.name, MessageType.Disclaimer)
                    if (resp.disclaimer != null && !hasDisclaimer) {
                        for (ENTRY in resp.disclaimer.keys) {
                            val answer = resp.disclaimer[ENTRY]
                            message.add(
                                Transform.createInteractionMessage(
                                    med,
                                    MessageType.Disclaimer,
                                    answer,
                                    person
                                )
                            )
                        }
                    }

                    val hasOTC: Boolean = person.hasMessageForMedName(med.name, MessageType.OTC)
                    // For each OTC key with answers, only the first answer becomes a message. The
                    // OTC task runs once for each such key.
                    if (resp.otcOtc != null && !hasOTC) {
                        for (otc in resp.otcOtc.keys) {
                            val answers = resp.otcOtc[otc]!!
                            if (!answers.isEmpty()) {
                                val answer = answers[0]
                                if (resp.otcOtc != null) {
                                    MangoORM.transact(OtcInteractionTask(resp, med))
                                }
                                message.add(
                                    Transform.createInteractionMessage(
                                        med,
                                        MessageType.OTC,
                                        answer,
                                        person
                                    )
                                )
                            }
                        }
                    }
                }

                // drug interactions
                message.addAll(Transform.createInteractionMessages(responses.second, med, person, true))
                // Every message is reported to analytics as delivered before it is returned to the
                // subscriber.
                for (m in message) {
                    Analytics(Event.MessageDelivered)
                        .withMessage(m)
                        .captureWithoutKiss()
                }
                message
            }
    }

    /**
     * Wraps the optional med and habit in lists for the shared loader.
     */
    private fun loadCommunityChartData(med: Med?, habit: Habit?): Observable<*> {
        val chartService: Observable<*> =
            loadCommunityChartsData(
                if (med != null) listOf(med) else emptyList(),
                if (habit != null) listOf(habit) else emptyList()
            )
        return chartService
    }

    private fun loadCommunityChartsData(meds: List<Med>, habits: List<Habit>): Observable<*> {
        // User-defined meds are left out of the request ids. Matching of results later uses the
        // full lists passed in.
        val userMeds = ArrayList<Med>()
        for (med in meds) {
            if (!med.isUserDefined) {
                userMeds.add(med)
            }
        }

        val lexicomp = ArrayList<String?>()
        for (med in userMeds) lexicomp.add(med.lexicompNo)
        val types = ArrayList<String>()
        for (habit in habits) types.add(habit.habitType.apiValue)
        // Sends a single request with every lexicomp number and habit type. It emits the result of
        // the update step, so callers subscribe only to trigger it and to catch errors.
        val observable: Observable<*> =
            Observable.just(userMeds)
                .flatMap { medArray ->
                    apiClient
                        .fetchCommunityCharts(lexicomp, types, "")
                        .map { response ->
                            Pair(
                                response,
                                medArray
                            )
                        }
                }
                .map { responses ->
                    if (responses.first?.isSuccessful == true) {
                        // A missing body or results list leaves every chart percentage unchanged.
                        responses.first?.body()?.results?.let {
                            updateCommunityPercentForCharts(
                                meds,
                                habits,
                                it
                            )
                        }
                    }
                }

        return observable
    }

    /**
     * Writes a debug line to logcat under the caller's tag.
     */
    @JvmStatic
    fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun today(): LocalDate {
        // Joda LocalDate.now uses the device default time zone, as do tomorrow and yesterday.
        return LocalDate.now()
    }

    @JvmStatic
    fun tomorrow(): LocalDate {
        return LocalDate.now().plusDays(1)
    }

    @JvmStatic
    fun yesterday(): LocalDate {
        return LocalDate.now().minusDays(1)
    }

    @JvmStatic
    @JvmOverloads
    fun getBaseDrawableForMorph(morph: Morph, color: Color, clone: Boolean = false): Drawable {
        // Drawables loaded from the same resource share state, so without clone the color filter
        // also tints every other user of that base image.
        var drawable = morph.baseImageDrawable
        if (clone) {
            drawable = drawable.mutate()
        }
        // SRC_ATOP paints the color only over the image's opaque pixels, keeping the morph's
        // shape.
        drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            color.color,
            BlendModeCompat.SRC_ATOP
        )
        return drawable
    }

    @JvmStatic
    @JvmOverloads
    fun getRightForMorph(morph: Morph, color: Color?, clone: Boolean = false): Drawable? {
        // A null color falls back to white.
        val tint = color ?: Color.White
        // Only the capsule morph has a right-hand drawable; every other morph returns null.
        if (morph == Morph.Capsule) {
            val drawable = ContextCompat.getDrawable(MangoApp.instance, 2131230940)
            if (clone && drawable != null) {
                drawable.mutate()
            }
            // MULTIPLY darkens the drawable's own colors by the tint instead of replacing them.
            drawable?.setColorFilter(tint.color, PorterDuff.Mode.MULTIPLY)
            return drawable
        }
        return null
    }

    @JvmStatic
    fun pullReplicationComplete() {
        // blockingSubscribe holds the calling thread until the chart request finishes. Chart
        // percentages are therefore written before points and level are recalculated and before
        // the refresh.
        val user: com.lorvarex.domain.User? = MangoORM.getUser()
        if (user != null) {
            loadCommunityChartsData(user.availableMeds, user.activeHabits).blockingSubscribe({
            }) { e ->
                crashlytics.recordException(e)
            }
        }
        MangoORM.transact {
            // Level is recalculated before points, both with the true flag, in one transaction.
            MangoORM.getUser().calculateLevel(true)
            MangoORM.getUser().calculatePoints(true)
        }
        dataRefresh()
    }

    @JvmStatic
    fun addCompletedCheckInsToast(checkIn: CheckIn, context: Context) {
        val careRecipient: CareRecipient? = checkIn.careRecipient
        // The toast is shown only when the check-in has a care recipient, using that recipient's
        // icon or a default.
        careRecipient?.let {
            val text: String = StringUtil.getString(R.string.user_completed_check_in_toast)
            val toast = FancyToast(text)
            toast.icon = it.getIconOrDefault(context)
            toast.enqueue()
        }
    }

    @WorkerThread @JvmStatic
    fun onSymptomTrackerAddedOrUpdated(symptomTrackers: List<SymptomTracker>?) {
        // Refills today in a transaction, then reschedules alarms, refreshes and pushes, as the
        // other update hooks do.
        MangoORM.transact {
            MangoORM.getUser()?.refillToday()
        }
        onSchedulableUpdated()
    }

    @JvmStatic
    fun sendLevelUp(level: Int) {
        // The request runs on the IO scheduler. A failed response or an error leaves
        // shouldSendLevelToServer true so the level can be sent again later. Polling starts after
        // any response, successful or not.
        apiClient.service
            .sendLevelUp(apiClient.getAuthorizationHeader(), LevelUpRequest(level))
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    Session.shouldSendLevelToServer = !response.isSuccessful
                    Pollers.startPolling(apiClient)
                }
            ) { _ ->
                Session.shouldSendLevelToServer = true
            }
    }

    /**
     * Indexes habits by API type and meds by lexicomp number, then sets the community percent for
     * each result whose id matches. Habits are checked first, so an id present in both maps
     * updates only the habit. Later meds with the same lexicomp number replace earlier ones in the
     * map, and each update runs in its own transaction.
     */
    private fun updateCommunityPercentForCharts(
        meds: List<Med>,
        habits: List<Habit>,
        results: List<CommunityChartDataResponse>
    ) {
        val habitsMap = HashMap<String, Habit>()
        val medsMap = HashMap<String?, Med>()
        for (habit in habits) habitsMap[habit.habitType.apiValue] = habit
        for (med in meds) medsMap[med.lexicompNo] = med
        for (data in results) {
            if (habitsMap.containsKey(data.id)) {
                MangoORM.transact {
                    val habit: Habit? = habitsMap[data.id]
                    if (habit != null) {
                        habit.communityPercent =
                            MangoLookup.getPercentFromTakenAndMissed(data.taken!!, data.missed!!)
                    }
                }
            } else if (medsMap.containsKey(data.id)) {
                MangoORM.transact {
                    val med: Med? = medsMap[data.id]
                    if (med != null) {
                        med.communityPercent =
                            MangoLookup.getPercentFromTakenAndMissed(data.taken!!, data.missed!!)
                    }
                }
            }
        }
    }
}
