/*
 * Mutable holder of app-local state, made of flags, cached lists and keyed maps, written and read
 * through Jackson. NON_ABSENT leaves null and absent properties out of the output, so unset
 * nullable fields produce no JSON keys. Non-null collections start empty, and the booleans have
 * fixed defaults, except the overlay flag.
 */
package com.lorvarex.persistence.file

import com.fasterxml.jackson.annotation.JsonInclude
import com.lorvarex.domain.Dose
import com.lorvarex.globals.enums.DemoState
import com.lorvarex.struct.CandidatePharmacyCardData
import com.lorvarex.struct.Category
import com.lorvarex.struct.Factor
import com.lorvarex.struct.NuxState
import com.lorvarex.struct.SurveyUserAnswer
import com.lorvarex.struct.Symptom
import com.lorvarex.ui.activities.NuxActivity
import com.lorvarex.util.Util

@JsonInclude(JsonInclude.Include.NON_ABSENT)
class LocalStore {
    var shouldMigratePrograms = false

    var upgradeVersionCode = 0
    @Deprecated("")
    var token: String? = null
    var email: String? = null
    var encryptionKey: String? = null
    var copayModalActivationCode: String? = null
    var showActivationGiftModal = false

    var nuxState: NuxState? = null
    var demoState: DemoState? = null

    var symptoms: List<Symptom>? = null
    var recommendedSymptoms: List<Symptom>? = null
    var symptomsCategories: List<Category>? = null

    var lastHubLocation: NuxActivity.Screen? = null

    /**
     * Non-null and starts empty, so callers can append without a null check.
     */
    var missedDoses: MutableList<Dose> = ArrayList()

    var factors: List<Factor>? = null
    var factorsCategories: List<Category>? = null

    var hasOnboardingSliders = false
    var hasShownCopayModal = false

    // CouchDB
    var couchUrl: String? = null
    @Deprecated("")
    var couchPassword: String? = null

    /**
     * Computed from Util.canDrawOverlays when the object is constructed. During deserialization, a
     * stored value overwrites it after construction.
     */
    var hasEnabledNotificationBanner = Util.canDrawOverlays()

    var candidatePharmacyCardData: MutableList<CandidatePharmacyCardData> = ArrayList()

    var shouldUpdateRefillData = false
    var shouldSendLevelToServer = false
    var shouldCorrectRecorderNames = true
    var shouldCorrectExtraPoints = true

    var shouldOpenRafflePlayFragment = false

    var shouldRetryPushNotificationRegistration: Boolean = false

    /**
     * Declared read-only, so callers update it by assigning a new list.
     */
    var partnerProgramMessagesSeen: List<Int> = ArrayList()

    // values are put in HashSets to make sure that they are all unique
    var surveyUserAnswers: HashMap<String, HashSet<SurveyUserAnswer>> = HashMap()
    /**
     * Maps a string key to a single boolean status per key.
     */
    var hubEnrollmentStatuses: HashMap<String, Boolean> = HashMap()
    var dismissedRefillCards: MutableList<String> = ArrayList()
}
