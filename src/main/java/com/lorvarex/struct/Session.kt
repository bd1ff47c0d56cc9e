/*
 * Keeps the app's saved session state in one singleton that is split across two stores. Most
 * flags, lists and cached catalogs live on a LocalStore object read from a JSON file on first
 * access. Each setter or mutator changes that object in memory and then calls save(), which
 * rewrites the whole file. Credentials, the role and the synced-token flag live in shared
 * preferences instead; credentials are written with synchronous commit() and a failed write is
 * reported to Crashlytics. On first access, the init block copies a token and couch password from
 * the JSON file into preferences when preferences lack them.
 */
package com.lorvarex.struct

import app.text.recordException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.MangoApp
import com.lorvarex.domain.Dose
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.DemoState
import com.lorvarex.globals.enums.Role
import com.lorvarex.networking.responses.ClientConfig
import com.lorvarex.persistence.file.LocalStore
import com.lorvarex.ui.activities.NuxActivity
import com.lorvarex.util.DeviceUtil
import com.lorvarex.util.FileUtil
import com.lorvarex.util.Util

object Session {
    private const val TAG = "Session"

    /**
     * Read once, when the object is first touched; reloadLocalStore replaces it and save writes it
     * back. Every getter below returns values or live collections from this instance, so changes
     * made through a returned collection reach disk only at the next save().
     */
    private var localStore: LocalStore = FileUtil.readJsonFile(
        LocalStore::class.java,
        MangoApp.instance
    )

    private var prefs = Mango.prefs

    var role: Role
        @JvmStatic get() {
            // A missing key yields the UNKNOWN default, the elvis return covers a null from
            // getString, and any stored name is handed to Role.fromString.
            val roleName = prefs.getString("roleUser", Role.UNKNOWN.name) ?: return Role.UNKNOWN
            return Role.fromString(roleName)
        }
        /**
         * apply() writes asynchronously and reports no failure, unlike the commit() calls used for
         * the credentials below.
         */
        @JvmStatic set(role) = prefs.edit().putString("roleUser", role.name).apply()

    @JvmStatic
    var encryptionKey: String?
        get() = localStore.encryptionKey
        set(encryptionKey) { // First checks if the key has changed and aborts if not
            // Comparing with the current value skips a full file rewrite when the same key is set
            // again.
            if (encryptionKey != Session.encryptionKey) {
                localStore.encryptionKey = encryptionKey
                save()
            }
        }

    @JvmStatic
    var token: String
        get() {
            val shareToken = prefs.getString("token", "")
            // An empty token is recorded as a non-fatal exception but still returned, so callers
            // get an empty string rather than null; isMissingDjangoToken and
            // setInitialValueOfHasEverSyncedToken both read through here and can trigger that
            // report.
            if (shareToken == "") {
                recordException(
                    "read empty token from shared preferences",
                    crashlytics
                )
            }

            return shareToken ?: ""
        }
        private set(sessionToken) {
            // commit() writes synchronously and returns false on failure, which is reported rather
            // than thrown; the setter is private, so updateCouchCreds is its only caller, while
            // wipe edits the key directly.
            if (!prefs.edit().putString("token", sessionToken).commit()) {
                recordException(
                    "failed to save couch token",
                    crashlytics
                )
            }
        }

    @JvmStatic
    var couchPassword: String
        get() {
            val password = prefs.getString("couchPassword", "")
            // Same pattern as token: an empty value is reported and returned as an empty string.
            if (password == "") {
                recordException(
                    "read empty couch password from shared preferences",
                    crashlytics
                )
            }

            return password ?: ""
        }
        private set(password) {
            if (!prefs.edit().putString("couchPassword", password).commit()) {
                recordException("failed to save couch password", crashlytics)
            }
        }

    /**
     * isBlank treats a whitespace-only token as missing too, which is stricter than the
     * isNullOrEmpty checks in updateCouchCreds.
     */
    @JvmStatic
    val isMissingDjangoToken: Boolean
        get() = token.isBlank()

    @JvmStatic
    val isMissingCBLToken: Boolean
        get() = couchPassword.isBlank()

    @JvmStatic
    var shouldSendLevelToServer: Boolean
        get() = localStore.shouldSendLevelToServer
        set(shouldSendLevelToServer) {
            localStore.shouldSendLevelToServer = shouldSendLevelToServer
            save()
        }

    @JvmStatic
    var couchUrl: String?
        get() = localStore.couchUrl
        /**
         * Private, so the URL changes only through updateCouchCreds; setting an unchanged URL does
         * not rewrite the file.
         */
        private set(couchUrl) {
            if (couchUrl != Session.couchUrl) {
                localStore.couchUrl = couchUrl
                save()
            }
        }

    @JvmStatic
    var hasEverSyncedToken: Boolean
        get() = prefs.getBoolean("hasEverSyncedTokenKey", false)
        private set(hasSyncedToken) {
            // The flag only moves from false to true: passing false is ignored, and nothing in
            // this object clears the key, wipe included.
            if (hasSyncedToken && !hasEverSyncedToken) {
                val success = prefs.edit()
                    .putBoolean("hasEverSyncedTokenKey", hasSyncedToken).commit()
                if (!success) {
                    recordException(
                        "failed to save hasEverSyncedToken",
                        crashlytics
                    )
                }
            }
        }

    @JvmStatic
    var shouldOpenRafflePlayFragment: Boolean
        get() = localStore.shouldOpenRafflePlayFragment
        set(shouldOpenRafflePlayFragment) {
            localStore.shouldOpenRafflePlayFragment = shouldOpenRafflePlayFragment
            save()
        }

    @JvmStatic
    var nuxState: NuxState?
        get() = localStore.nuxState
        set(nuxState) {
            localStore.nuxState = nuxState
            save()
        }

    @JvmStatic
    var lastHubLocation: NuxActivity.Screen?
        get() = localStore.lastHubLocation
        set(location) {
            localStore.lastHubLocation = location
            save()
        }

    @JvmStatic
    var shouldMigratePrograms: Boolean
        get() = localStore.shouldMigratePrograms
        set(shouldMigratePrograms) {
            localStore.shouldMigratePrograms = shouldMigratePrograms
            save()
        }

    @JvmStatic
    var shouldCorrectRecorderNames: Boolean
        get() = localStore.shouldCorrectRecorderNames
        set(shouldCorrectRecorderNames) {
            localStore.shouldCorrectRecorderNames = shouldCorrectRecorderNames
            save()
        }

    @JvmStatic
    fun addMissedDose(dose: Dose) {
        // Appends even if an equal dose is already present, then rewrites the file.
        localStore.missedDoses.add(dose)
        save()
    }

    @JvmStatic
    fun clearMissedDoses() {
        localStore.missedDoses.clear()
        save()
    }

    @JvmStatic
    var candidatePharmacyCardData: MutableList<CandidatePharmacyCardData>
        get() = localStore.candidatePharmacyCardData
        set(list) {
            localStore.candidatePharmacyCardData = list
            save()
        }

    @JvmStatic
    fun removeCandidatePharmacyCardData(cardData: CandidatePharmacyCardData) {
        // remove drops only the first element equal to cardData by its equals, and the file is
        // rewritten even when nothing matched.
        localStore.candidatePharmacyCardData.remove(cardData)
        save()
    }

    @JvmStatic
    var dismissedRefillCards: MutableList<String>
        get() = localStore.dismissedRefillCards
        set(list) {
            localStore.dismissedRefillCards = list
            save()
        }

    /**
     * True only when overlay drawing is permitted and the user-enabled flag is set; either one
     * alone is not enough.
     */
    @JvmStatic
    val shouldShowNotificationBanner: Boolean
        get() = Util.canDrawOverlays() && hasEnabledNotificationBanner

    @JvmStatic
    var showActivationGiftModal: Boolean
        get() = localStore.showActivationGiftModal
        set(value) {
            localStore.showActivationGiftModal = value
            save()
        }

    @JvmStatic
    var hasShownCopayModal: Boolean
        get() = localStore.hasShownCopayModal
        set(value) {
            localStore.hasShownCopayModal = value
            save()
        }

    @JvmStatic
    var hasEnabledNotificationBanner: Boolean
        get() = localStore.hasEnabledNotificationBanner
        set(value) {
            localStore.hasEnabledNotificationBanner = value
            save()
        }

    @JvmStatic
    var hasOnboardingSliders: Boolean
        get() = localStore.hasOnboardingSliders
        set(value) {
            localStore.hasOnboardingSliders = value
            save()
        }

    @JvmStatic
    var shouldUpdateRefillData: Boolean
        get() = localStore.shouldUpdateRefillData
        set(value) {
            localStore.shouldUpdateRefillData = value
            save()
        }

    @JvmStatic
    var shouldCorrectExtraPoints: Boolean
        get() = localStore.shouldCorrectExtraPoints
        set(value) {
            localStore.shouldCorrectExtraPoints = value
            save()
        }

    @JvmStatic
    var partnerProgramMessagesSeen: List<Int>
        get() = localStore.partnerProgramMessagesSeen
        set(value) {
            localStore.partnerProgramMessagesSeen = value
            save()
        }

    /**
     * A null list (never loaded, or cleared by wipeSymptomsAndFactors) becomes a fresh empty list,
     * so callers never see null; the category and symptom getters below do the same, but
     * missedDoses is returned as stored.
     */
    @JvmStatic
    val factors: List<Factor>
        get() = localStore.factors ?: ArrayList()

    @JvmStatic
    val missedDoses: List<Dose>
        get() = localStore.missedDoses

    @JvmStatic
    val symptoms: List<Symptom>
        get() = localStore.symptoms ?: ArrayList()

    @JvmStatic
    val factorCategories: List<Category>
        get() = localStore.factorsCategories ?: ArrayList()

    @JvmStatic
    val symptomCategories: List<Category>
        get() = localStore.symptomsCategories ?: ArrayList()

    @JvmStatic
    val recommendedSymptoms: List<Symptom>
        get() = localStore.recommendedSymptoms ?: ArrayList()

    @JvmStatic
    val email: String?
        get() = localStore.email

    @JvmStatic
    var copayModalActivationCode: String?
        get() = localStore.copayModalActivationCode
        set(activationCode) {
            localStore.copayModalActivationCode = activationCode
            save()
        }

    @JvmStatic
    var surveyUserAnswers: HashMap<String, HashSet<SurveyUserAnswer>>
        get() = localStore.surveyUserAnswers
        set(answers){
            localStore.surveyUserAnswers = answers
            save()
        }

    @JvmStatic
    var demoState: DemoState?
        get() = localStore.demoState
        set(demoState) {
            localStore.demoState = demoState
            save()
        }

    fun factorForKey(uniqueKey: String): Factor? {
        // Returns null both when factors were never loaded and when no factor has this key.
        return localStore.factors?.find { it.uniqueKey == uniqueKey }
    }

    /**
     * Factors and their categories are replaced together and saved in a single write.
     */
    fun updateFactors(factors: List<Factor>, factorsCategories: List<Category>) {
        localStore.factors = factors
        localStore.factorsCategories = factorsCategories
        save()
    }

    fun symptomForKey(uniqueKey: String): Symptom? {
        return localStore.symptoms?.find { it.uniqueKey == uniqueKey }
    }

    fun updateSymptoms(
        symptoms: List<Symptom>,
        symptomsCategories: List<Category>,
        recommendedSymptoms: List<Symptom>
    ) {
        localStore.symptoms = symptoms
        localStore.symptomsCategories = symptomsCategories
        localStore.recommendedSymptoms = recommendedSymptoms
        save()
    }

    fun updateEmail(email: String?) {
        localStore.email = email
        save()
    }

    /**
     * updateFrom stores the running version code when the server demands an upgrade. Example: if
     * flagged while on version 42, upgradeVersionCode is 42, so 42 <= 42 holds until a build with
     * code 43 or higher runs; the reset value 0 makes this false for any positive version code.
     */
    @JvmStatic
    val requiresUpgrade: Boolean
        get() {
            val currentVersionCode = DeviceUtil.getVersionCode()
            return currentVersionCode <= localStore.upgradeVersionCode
        }

    fun markMedAsRefillDismissed(name: String) {
        // Adds to the live list from the getter; a name already present is added again, and
        // markMedAsRefilled removes only one occurrence.
        dismissedRefillCards.add(name)
        save()
    }

    fun markMedAsRefilled(name: String) {
        dismissedRefillCards.remove(name)
        save()
    }

    fun updateFrom(config: ClientConfig) {
        // Setup upgrade
        if (config.isUpgradeRequired) {
            // Records the current build as the one that must be replaced.
            localStore.upgradeVersionCode = DeviceUtil.getVersionCode()
        } else if (requiresUpgrade) { // upgrade is no longer required
            // Cleared only when the server no longer requires an upgrade and the stored code still
            // blocks this build; save() below runs in every branch.
            localStore.upgradeVersionCode = 0
        }
        save()
    }

    @JvmStatic
    fun wipeSymptomsAndFactors() {
        // After this, the list getters return empty lists, and factorForKey and symptomForKey
        // return null until updateFactors and updateSymptoms run again.
        localStore.symptoms = null
        localStore.symptomsCategories = null
        localStore.recommendedSymptoms = null
        localStore.factors = null
        localStore.factorsCategories = null
        save()
    }

    @JvmOverloads
    @JvmStatic
    fun updateCouchCreds(
        url: String?,
        couchToken: String? = null,
        token: String? = null
    ) {
        // A null or empty URL keeps the stored one, so callers can pass only the tokens.
        url?.let {
            // Update the couch URL only when it's not empty
            if (it.isNotEmpty()) {
                couchUrl = it
            }
        }

        // Null or empty tokens never overwrite stored credentials; the first non-empty token also
        // sets hasEverSyncedToken.
        if (!token.isNullOrEmpty()) {
            Session.token = token
            if (!hasEverSyncedToken) {
                hasEverSyncedToken = true
            }
        }

        if (!couchToken.isNullOrEmpty()) {
            Session.couchPassword = couchToken
        }
    }

    @JvmStatic
    fun hasMissedDoses(): Boolean {
        return !missedDoses.isEmpty()
    }

    @JvmStatic
    var hubEnrollmentStatuses: HashMap<String, Boolean>
        get() = localStore.hubEnrollmentStatuses
        set(statuses) {
            localStore.hubEnrollmentStatuses = statuses
            save()
        }

    @JvmStatic
    fun isHubProgramComplete(activationCode: String): Boolean {
        // A code with no entry counts as incomplete, so isHubProgramIncomplete is true for codes
        // never marked; the containsKey check keeps the !! from seeing a missing key.
        return hubEnrollmentStatuses.containsKey(activationCode) && hubEnrollmentStatuses[activationCode]!!
    }

    @JvmStatic
    fun isHubProgramIncomplete(activationCode: String): Boolean {
        return !isHubProgramComplete(activationCode)
    }

    @JvmStatic
    fun markHubProgramAsComplete(activationCode: String) {
        // Mutates the live map from the getter, then persists it.
        hubEnrollmentStatuses[activationCode] = true
        save()
    }

    @JvmStatic
    fun markHubProgramAsIncomplete(activationCode: String) {
        hubEnrollmentStatuses[activationCode] = false
        save()
    }

    @JvmStatic
    fun wipe() {
        // Deletes every file in the app's files directory whose name matches the LocalStore JSON
        // file name, then blanks both credentials in preferences. The in-memory localStore is left
        // as is, so a later save() writes its current contents to disk again; role and
        // hasEverSyncedToken are not touched.
        val file = FileUtil.getJsonFileName(LocalStore::class.java)
        val localStoreFiles = MangoApp.instance.filesDir?.listFiles()
            ?.filter { it.name == file }
        localStoreFiles?.forEach { it.delete() }
        prefs.edit().putString("token", "").commit()
        prefs.edit().putString("couchPassword", "").commit()
    }

    @JvmStatic
    var shouldRetryPushNotificationRegistration: Boolean
        get() = localStore.shouldRetryPushNotificationRegistration
        set(shouldRetry) {
            localStore.shouldRetryPushNotificationRegistration = shouldRetry
            save()
        }

    @JvmStatic
    fun print() {
        localStore.toString()
    }

    @JvmStatic
    @Synchronized
    fun reloadLocalStore() {
        // Replaces the in-memory object with the file's current contents and drops unsaved
        // changes; it shares the object's monitor with save(), so a reload and a write do not
        // overlap.
        localStore = FileUtil.readJsonFile(
            LocalStore::class.java,
            MangoApp.instance
        )
    }

    @Synchronized
    fun save() {
        // Serializes the whole LocalStore on every call, so each setter costs one full file write.
        FileUtil.writeObject(localStore, MangoApp.instance)
    }

    /**
     * Declared before the init block, and object initializers run in text order, so it is assigned
     * by the time the migration below may report errors.
     */
    private val crashlytics = FirebaseCrashlytics.getInstance()

    init {
        // Token migration
        saveTokenAndCouchPasswordToSharedPreferences()
    }

    // Migrates Tokens saved in the local store to shared preferences
    private fun saveTokenAndCouchPasswordToSharedPreferences() {
        // Any failure, such as an unreadable file, is recorded rather than thrown, so first access
        // to Session does not fail because of the migration.
        try {
            val context = MangoApp.instance
            // Read as an untyped map so the token and couchPassword keys are found whether or not
            // LocalStore declares them as fields.
            val localStoreMap = FileUtil.readFileAsMap(LocalStore::class.java, context)
            saveTokenToSharedPreferences(localStoreMap)
            saveCouchPasswordToSharedPreferences(localStoreMap)
            // Runs after the token copy, so a token just migrated from the file counts as having
            // been synced.
            setInitialValueOfHasEverSyncedToken()
        } catch (exception: Exception) {
            crashlytics.recordException(exception)
        }
    }

    private fun setInitialValueOfHasEverSyncedToken() {
        // Seeds the flag only when it has never been written; a missing key with an empty token
        // leaves it false, and the token getter reports the empty read.
        if (!prefs.contains("hasEverSyncedTokenKey") && token.isNotEmpty()) {
            hasEverSyncedToken = true
        }
    }

    private fun saveCouchPasswordToSharedPreferences(localStoreMap: Map<String, Any>) {
        val couchPasswordFromLocalStore = localStoreMap["couchPassword"] as? String

        // Check if couchpassword exists in SharedPreferences
        val couchPasswordFromPrefs = Mango.prefs
            .getString("couchPassword", "")

        // Copies only when the file has a non-empty password and preferences have none, so an
        // existing preferences value always wins and repeated runs change nothing.
        if (!couchPasswordFromLocalStore.isNullOrEmpty() && couchPasswordFromPrefs.isNullOrEmpty()) {
            val success = Mango.prefs
                .edit()
                .putString("couchPassword", couchPasswordFromLocalStore)
                .commit()

            if (!success) {
                recordException(
                    "Save couch password in session migration did not succeed",
                    crashlytics
                )
            }
        }
    }

    private fun saveTokenToSharedPreferences(localStoreMap: Map<String, Any>) {
        val tokenFromLocalStore = localStoreMap["token"] as? String

        // Check if token exists in SharedPreferences
        val tokenFromPrefs = Mango.prefs
            .getString("token", "")

        // Same rule as the couch password: the file value only fills an empty preferences entry
        // and never replaces one.
        if (!tokenFromLocalStore.isNullOrEmpty() && tokenFromPrefs.isNullOrEmpty()) {
            val success = Mango.prefs
                .edit()
                .putString("token", tokenFromLocalStore)
                .commit()

            if (!success) {
                recordException(
                    "Save token in session migration did not succeed",
                    crashlytics
                )
            }
        }
    }
}
