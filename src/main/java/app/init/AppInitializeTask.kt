/*
 * Runs the app's startup sequence in one blocking call and returns true when it finishes. It
 * installs the CouchDB hydrators, initializes the globals and backfills doses for today and
 * tomorrow. When the failed-migration flag is set, it runs one-time repairs: it copies the legacy
 * Local record into a LocalStore, refreshes past days and corrects recorder names or negative
 * extra points. When the session lacks a server token, it creates an account and logs in through a
 * chained API request, then opens the local database. Last, it sets the sync remote, submits the
 * sync and poller tasks, schedules the next alarm and configures A/B targeting and push
 * registration.
 */
package app.init

import com.apptimize.Apptimize
import com.couchbase.lite.internal.database.util.TextUtils
import com.lorvarex.MangoApp
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.Day
import com.lorvarex.domain.Local
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.EventProperty
import com.lorvarex.globals.migration.Hydrate
import com.lorvarex.initialization.MangoAppInitialization
import com.lorvarex.initialization.MigrationTask
import com.lorvarex.networking.MangoApiClient
import com.lorvarex.networking.requests.CreateUserRequest
import com.lorvarex.nosql.couchbase.CouchDB
import com.lorvarex.notifications.PushNotificationMananger
import com.lorvarex.persistence.file.LocalStore
import com.lorvarex.struct.Session
import com.lorvarex.util.ABTestUtil
import com.lorvarex.util.ScheduleUtil
import com.lorvarex.util.Util
import java.security.SecureRandom
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.Callable
import org.joda.time.LocalDate

/**
 * The network chain inside call() uses blockingSubscribe, so the calling thread waits until
 * account creation, login and the analytics-id request all finish or fail.
 */
class AppInitializeTask(
    private val couchDb: CouchDB,
    private val apiClient: MangoApiClient
) : Callable<Any?> {

    override fun call(): Any {
        MangoAppInitialization.crashlytics.log("3 MangoAppInitialization initialize start")
        // The hydrators are installed before the first Mango or MangoORM call below reads any
        // data.
        Hydrate.installHydrators(couchDb)

        Mango.initialize()
        MangoAppInitialization.setAnalyticsUser()

        Mango.calculateAccount()
        // Today's and tomorrow's days are both backfilled, so the scheduled doses for the next two
        // dates exist before alarms are scheduled further down.
        MangoORM.getUser().todayDay().backfillDoses()
        MangoORM.getDayForDate(Mango.tomorrow()).backfillDoses()

        MangoORM.getUser().setAppValues()

        if (MigrationTask.migrationFailed) {
            MangoORM.transact(IdenUsernameTask.INSTANCE)
            if (TextUtils.isEmpty(Session.token)) {
                // Copy the legacy Local values over to the LocalStore
                val localStores = MangoORM.basket().loadAll(Local::class.java)
                // Only the first stored Local record is copied and any others are ignored; if
                // there are none, the LocalStore copy and the reload are skipped.
                val local = localStores.firstOrNull()
                if (local != null) {
                    val localStore = LocalStore()
                    // Nullable fields are copied only when present, so a null legacy value leaves
                    // the LocalStore default in place; the boolean and version fields are copied
                    // unconditionally.
                    local.couchUrl?.let { localStore.couchUrl = it }
                    local.couchPassword?.let { localStore.couchPassword = it }
                    local.token?.let { localStore.token = it }
                    local.missedDoses?.let { localStore.missedDoses = it }
                    local.candidatePharmacyCardData?.let { localStore.candidatePharmacyCardData = it }
                    local.nuxState?.let { localStore.nuxState = it }
                    localStore.upgradeVersionCode = local.upgradeVersionCode
                    localStore.showActivationGiftModal = local.shouldShowActivationGiftModal
                    localStore.hasEnabledNotificationBanner = local.notificationBanner
                    localStore.shouldMigratePrograms = local.shouldMigratePrograms
                    localStore.shouldUpdateRefillData = local.shouldUpdateRefillData
                    localStore.shouldSendLevelToServer = local.shouldSendLevelToServer
                    localStore.shouldOpenRafflePlayFragment = local.shouldOpenRafflePlayFragment
                    if (!local.analyticsEvents.isNullOrEmpty()) {
                        Analytics.saveEvents(local.analyticsEvents)
                    }
                    // The session is reloaded after the copy so that it reads the new LocalStore
                    // values.
                    Session.reloadLocalStore()
                }

                // Refresh the doses of the stored days matching today
                val component = MangoApp.instance.component
                @Suppress("UNCHECKED_CAST")
                val dayJsons = component.sqliteDb.listJsonOfType(Day::class.java)
                for (dayJson in dayJsons) {
                    val day = component.serializer.deserialize(dayJson, Day::class.java)
                    val date = day.getDate()
                    // Only days dated strictly before today are refreshed: a stored day for
                    // yesterday gets updateDoses(), while one for today or with a null date is
                    // skipped.
                    if (date != null && date.isBefore(Mango.today())) {
                        day.updateDoses()
                    }
                }
            }
            // The flag is reset after the names are corrected and the data is persisted to CouchDB
            // Lite, so this correction does not repeat on the next start.
            if (Session.shouldCorrectRecorderNames) {
                MangoORM.transact(CorrectRecorderNamesRunnable.INSTANCE)
                Mango.dataRefresh()
                Mango.persistToCBL()
                Session.shouldCorrectRecorderNames = false
            }
            if (Session.shouldCorrectExtraPoints) {
                // The correction runs only if the user has a date recorded for this version string
                // and is enrolled in the "shortened" variant of the onboarding test.
                val v2debackerDate = MangoORM.getUser().getDateForVersion("2.6.10-d6b6c5c (107)")
                if (v2debackerDate != null && ABTestUtil.isEnrolledInVariant(
                        "Onboarding Refresh",
                        "shortened"
                    )
                ) {
                    val today = LocalDate()
                    var currentDate = v2debackerDate.toLocalDate()
                    // The walk includes both ends: starting two days before today visits three
                    // days, and any day whose extra is below zero is reset inside its own
                    // transaction.
                    while (!currentDate.isAfter(today)) {
                        val day = MangoORM.getDayForDate(currentDate)
                        if (day.getExtra() < 0) {
                            MangoORM.transact(ResetDayExtraRunnable(day))
                        }
                        currentDate = currentDate.plusDays(1)
                    }
                }
                // The flag is cleared even when the date is missing or the user is not enrolled,
                // so the check runs at most once.
                Session.shouldCorrectExtraPoints = false
            }
            MigrationTask.migrationFailed = false
        }

        val user = MangoORM.getUser()
        // The initialized flag stays false unless the missing-token branch below runs.
        MangoAppInitialization.initialized = false

        if (Session.isMissingDjangoToken) {
            // Now we Fetch the token That we will be using
            MangoAppInitialization.initialized = true
            val iden = user.iden
            val devId = UUID.randomUUID().toString()

            // Random 12-character password for the new account
            val alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXZY0123456789".toCharArray()
            val secureRandom = SecureRandom()
            val passwordChars = CharArray(12)
            for (index in 0 until 12) {
                passwordChars[index] = alphabet[secureRandom.nextInt(alphabet.size)]
            }
            val password = String(passwordChars)

            // When offline, the chain is skipped. Online, it creates the user, logs in with the
            // generated password, stores the credentials, fetches the analytics id and saves the
            // user. Each filter drops an unsuccessful response, so the later steps do not run, and
            // errors are logged at each stage.
            if (Util.isNetworkConnected()) {
                apiClient.service
                    .createUser(CreateUserRequest(iden, password))!!
                    .doOnError(LogSyncErrorConsumer.INSTANCE)
                    .filter(UserCreateResponsePredicate.INSTANCE)
                    .flatMap(ApiLoginFunction(apiClient, iden, password))
                    .doOnError(LogAuthErrorConsumer.INSTANCE)
                    .filter(LoginSuccessPredicate.INSTANCE)
                    .doOnNext(LoginCredentialsConsumer(user, iden))
                    .flatMap(AnalyticsIdFunction(apiClient, iden, devId))
                    .doOnError(InitErrorLogConsumer.INSTANCE)
                    .filter(AppResponseSuccessPredicate.INSTANCE)
                    .doOnNext(TransactUserConsumer(user))
                    .doOnError(LogInitErrorConsumer.INSTANCE)
                    .blockingSubscribe(ResponseLogConsumer.INSTANCE, LogCouchErrorConsumer.INSTANCE)

            }

            // The token is checked again after the chain. If it is still missing, a lost-token
            // event is logged only for users who have synced a token before, and a direct token
            // request is tried when online.
            if (Session.isMissingDjangoToken) {
                if (Session.hasEverSyncedToken) {
                    Event.log(Event.LostDjangoToken)
                }
                if (Util.isNetworkConnected()) {
                    MangoAppInitialization.requestAuthToken(apiClient, user)
                }
            }

            // A third check records in the crash log that the user stayed uninitialized, adding
            // the no-connection reason when offline.
            if (Session.isMissingDjangoToken) {
                MangoAppInitialization.crashlytics.log(
                    "6 MangoAppInitialization" + " initializeCouchDB: user was not initialized" + if (!Util.isNetworkConnected()) " : no internet connection" else ""
                )
            }
            // The database is opened and the user anchor is stored whether or not a token was
            // obtained.
            couchDb.openDatabase()
            couchDb.storeAnchor(user)
        }


        // The sync remote is configured only when a token exists, before the sync task is
        // submitted on the next lines.
        if (!Session.isMissingDjangoToken) {
            couchDb.setRemoteUrl(user.iden, Session.couchPassword, Session.couchUrl)
        }

        Util.submitTask(CouchDbSyncTask(couchDb))
        Util.submitTask(PollerStartRunnable(apiClient))

        ScheduleUtil.scheduleNextAlarm()

        for (lp in MangoORM.getUser().getPrograms()) {
            val partnerName = lp.token
            val bundle = HashMap<String, String?>()
            bundle[EventProperty.Partner.getName()] = partnerName
        }

        //Setup Apptimize Audiences and Analytics Id Here
        val databaseUser = MangoORM.getUser()
        // The A/B targeting id and partner attribute are set only for a user with a non-empty
        // analytics id.
        if (databaseUser != null && !TextUtils.isEmpty(databaseUser.analyticsId)) {
            Apptimize.setPilotTargetingId(databaseUser.analyticsId)
            ABTestUtil.setPartnerAttribute(databaseUser)
            val analyticsId = databaseUser.analyticsId
        }

        // This is called a second time, after the account steps above may have changed the stored
        // user.
        MangoAppInitialization.setAnalyticsUser()

        if (MangoORM.getUser() != null) {
            PushNotificationMananger().retryRegistrationIfNeeded()
        }
        // Every run that completes reports success; a failure surfaces only as an exception thrown
        // out of call().
        MangoAppInitialization.crashlytics.log("3 MangoAppInitialization initialize end, success? " + true)
        return true
    }
}
