/*
 * Tracks a new user's progress through the walkthrough and keeps the current instance in
 * Session.nuxState. The initialize methods replace that instance with a fresh one for a flow. The
 * restart methods reuse an existing one and reset only showNux, flow and screen. The
 * activation-code variants then set the code on whatever Session.nuxState returns. The instance
 * methods report the active flow, and finish and switchFlow clear fields before storing the object
 * back through save.
 */
package com.lorvarex.struct

import com.fasterxml.jackson.annotation.JsonCreator
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.ui.activities.NuxActivity
import com.lorvarex.viewmodels.GuidedScheduleViewModel
import org.joda.time.DateTime

/**
 * Only flow is a primary-constructor property, so the generated equals, hashCode, toString and
 * copy consider flow alone and ignore every var declared in the body.
 */
data class NuxState(var flow: Flow) {
    var activationCode: String? = null
    var addLastTookTake = false
    var firstMedPointsAwarded = false
    var guidedSchedule: GuidedScheduleViewModel.GuidedSchedule? = null
    var habitSuggestionsShown = false
    var hasHadNameRequested = false
    var hasReceivedErrors = false
    var hasSeenNextSteps = false
    var isRecommendedHabit = false
    var lastTookDate: DateTime? = null
    var nextReminderDate: DateTime? = null
    var screen: NuxActivity.Screen? = null
    var selectedHabitType: HabitType? = null
    var selectedMed: Med? = null
    var showNux = true
    var allowBackFromProfileForm = true

    /**
     * No-argument constructor that Jackson uses to build the object from JSON, starting in the
     * General flow.
     */
    @JsonCreator
    constructor() : this(Flow.General)

    enum class Flow {
        General,
        ESI,
        Chantix,
        Copay,
        Hub,
        GuidedSchedule,
        Demo;
    }

    companion object {
        @JvmStatic
        fun initialize(flow: Flow) {
            // Every field starts at its default, so earlier progress such as screen or selectedMed
            // is discarded.
            val nuxState = NuxState(flow)
            Session.nuxState = nuxState
        }

        @JvmStatic
        fun initializeCopay(activationCode: String) {
            initialize(Flow.Copay)
            val state = Session.nuxState
            // The code is set on the instance read back from Session; if that read yields null,
            // the code is silently dropped.
            state?.activationCode = activationCode
        }

        @JvmStatic
        fun initializeGeneral(activationCode: String) {
            initialize(Flow.General)
            val state = Session.nuxState
            state?.activationCode = activationCode
        }

        @JvmStatic
        fun initializeGuidedSchedule(activationCode: String) {
            initialize(Flow.GuidedSchedule)
            val state = Session.nuxState
            state?.activationCode = activationCode
        }

        @JvmStatic
        fun initializeHub(activationCode: String) {
            initialize(Flow.Hub)
            val state = Session.nuxState
            state?.activationCode = activationCode
        }

        @JvmStatic
        fun restart(flow: Flow, screen: NuxActivity.Screen) {
            val state = Session.nuxState
            // With no existing state, the given screen is not applied: a new instance is created
            // with screen left null.
            if (state == null) {
                initialize(flow)
                return
            }
            // Other progress such as selectedMed and activationCode is kept; only these three
            // fields change.
            MangoORM.transact {
                state.showNux = true
                state.flow = flow
                state.screen = screen
            }
        }

        @JvmStatic
        fun restartForCopay(activationCode: String) {
            restart(Flow.Copay, NuxActivity.Screen.COPAY_MED_LIST)
            val state = Session.nuxState
            state?.activationCode = activationCode
        }

        @JvmStatic
        fun restartForGeneral(activationCode: String) {
            restart(Flow.General, NuxActivity.Screen.GEN_MED_PICKER)
            val state = Session.nuxState
            state?.activationCode = activationCode
        }

        @JvmStatic
        fun restartForGuidedSchedule(activationCode: String) {
            restart(Flow.GuidedSchedule, NuxActivity.Screen.ATHENEX_INFO)
            val state = Session.nuxState
            state?.activationCode = activationCode
        }

        @JvmStatic
        fun restartForHub(activationCode: String) {
            restart(Flow.Hub, NuxActivity.Screen.HUB_INTERSTITIAL)
            val state = Session.nuxState
            state?.activationCode = activationCode
        }

        @JvmStatic
        fun shouldShowNux(): Boolean {
            val state = Session.nuxState
            // A missing state counts as not showing the walkthrough.
            return state?.showNux ?: false
        }
    }

    fun finish() {
        // Clearing this flag makes shouldShowNux return false once this instance is stored.
        showNux = false
        selectedMed = null
        save()
    }

    fun isChantixFlow(): Boolean {
        return flow == Flow.Chantix
    }

    fun isCopayFlow(): Boolean {
        return flow == Flow.Copay
    }

    fun isDemoFlow(): Boolean {
        return flow == Flow.Demo
    }

    fun isEsiFlow(): Boolean {
        return flow == Flow.ESI
    }

    fun isGuidedFlow(): Boolean {
        return flow == Flow.GuidedSchedule
    }

    fun isHubFlow(): Boolean {
        return flow == Flow.Hub
    }

    fun isTeachingFlow(): Boolean {
        // Teaching covers two flows, ESI and Chantix.
        return isEsiFlow() || isChantixFlow()
    }

    fun isTeachingOver(): Boolean {
        // Teaching counts as over once points for the first med have been awarded.
        return firstMedPointsAwarded
    }

    fun save() {
        Session.nuxState = this
    }

    fun switchFlow(flow: Flow) {
        this.flow = flow
        // Unlike restart, which sets the screen, this clears it along with the selected med.
        screen = null
        selectedMed = null

        save()
    }
}
