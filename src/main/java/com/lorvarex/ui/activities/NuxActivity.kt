/*
 * Hosts the new-user onboarding flow as one activity that shows a single fragment per Screen and
 * swaps it as the user moves on. Each fragment reports back through the NuxDelegate callbacks
 * (onComplete, goBack, onSkip). These look up the current screen's Nav and run the matching
 * lambda, which usually opens the next screen or calls finishNuxFlow to leave for the home screen.
 * The shared NuxState holds the flow kind, current screen, activation code and error flag, and
 * openScreen saves it after every switch. Hub flows also start network calls on creation or after
 * the activation form, and their errors can end the flow early as incomplete.
 */
package com.lorvarex.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.networking.callbacks.HubErrorAlertConsumer
import app.networking.callbacks.HubResponseConsumer
import app.splash.DoseTakeRunnable
import app.splash.FirstHubBadgeAwarder
import app.splash.TodayDayBonusAwarder
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.Dose
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.features.athenex.ui.AthenexProgramInfoFragment
import com.lorvarex.features.demo.ui.DemoSummaryFragment
import com.lorvarex.features.flows.OptionsOnboardFragment
import com.lorvarex.features.flows.TourCopaySlidesFragment
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.features.vallanex.ui.fragments.PrePopVallaNexFragment
import com.lorvarex.features.onboardingsliders.OnboardingSlidersFragment
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.BadgeIcon
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Frequency
import com.lorvarex.globals.enums.FrequencyType
import com.lorvarex.globals.enums.Role
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.struct.FormReminders
import com.lorvarex.struct.NuxState
import com.lorvarex.struct.Session
import com.lorvarex.ui.fragments.BaseFragment
import com.lorvarex.ui.fragments.GuidedScheduleFragment
import com.lorvarex.ui.fragments.HubConsentFragment
import com.lorvarex.ui.fragments.HubPrescriptionFragment
import com.lorvarex.ui.fragments.HubPrescriptionListFragment
import com.lorvarex.ui.fragments.HubProgramOverviewFragment
import com.lorvarex.ui.fragments.HubSummaryFragment
import com.lorvarex.ui.fragments.HubTutorialFragment
import com.lorvarex.ui.fragments.HubVerificationFragment
import com.lorvarex.ui.fragments.LoginFragment
import com.lorvarex.ui.fragments.habits.HabitFormFragment
import com.lorvarex.ui.fragments.meds.MedFormFragment
import com.lorvarex.ui.nux.CopayPrepopMedListFragment
import com.lorvarex.ui.nux.MedSearchFragment
import com.lorvarex.ui.nux.NuxActivationFragment
import com.lorvarex.ui.nux.NuxAddedMedListFragment
import com.lorvarex.ui.nux.NuxConfettiFragment
import com.lorvarex.ui.nux.NuxDelegate
import com.lorvarex.ui.nux.NuxNameFormFragment
import com.lorvarex.ui.nux.NuxNextStepsFragment
import com.lorvarex.ui.nux.NuxSalutationFragment
import com.lorvarex.ui.nux.NuxTeachFragment
import com.lorvarex.ui.nux.SuggestHabitFragment
import com.lorvarex.util.FeatureFlagUtil
import com.lorvarex.util.Util
import com.lorvarex.viewmodels.hub.HubViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Acts as the NuxDelegate for every fragment it creates, so fragment callbacks land here and are
 * routed by the current screen.
 */
class NuxActivity : BaseActivity(),
    NuxDelegate {

    /**
     * Bundles the three outcomes a screen can report. A new Nav is built on every getter call, so
     * its lambdas read nuxState when they run, not when they are built.
     */
    inner class Nav(
        val onComplete: () -> Unit,
        val onBack: () -> Unit,
        val onSkip: () -> Unit
    )

    /**
     * The constant names double as fragment tags in openScreen and as the value kept in
     * nuxState.screen, so renaming one changes the tag that openScreen, onBackPressed and
     * onOptionsItemSelected look up.
     */
    enum class Screen {
        CONFETTI,
        LOGIN,
        SALUTATION,
        ACTIVATION_FORM,
        GEN_MED_PICKER,
        GEN_MED_FORM,
        NAME_FORM,
        GUIDED_SCHEDULE,
        COPAY_MED_LIST,
        SUGGESTED_HABIT,
        HABIT_FORM,
        TEACH_REMINDER,
        TEACH_REMINDER_CONFIRM,
        TEACH_POINTS,
        TEACH_SUMMARY,
        ADDED_MED_LIST,
        NEXT_STEPS,
        ATHENEX_INFO,
        GUIDED_MED_LIST,
        HUB_INTERSTITIAL,
        HUB_PROGRAM_OVERVIEW,
        HUB_VERIFICATION,
        HUB_PRESCRIPTION_LIST,
        HUB_CONSENT,
        HUB_PRESCRIPTION,
        HUB_SUMMARY,
        DEMO_SUMMARY,
        ONBOARDING_SLIDERS,
        OPTIONS_ONBOARD,
        TOUR_COPAY_SLIDES
    }

    companion object {
        /**
         * Leaves onboarding for HomeActivity. openFabAddMed picks the add-med extras over the
         * schedule scroll. createEvents set to false skips the hub and demo completion marks, as
         * the error and done paths do. Example: a general flow ending from NEXT_STEPS passes true,
         * so home gets delay_reminder, open_fab_add_med and action_add_med, and the day bonus is
         * awarded.
         */
        fun finishNuxFlow(nuxActivity: NuxActivity,
                          openFabAddMed: Boolean = false,
                          createEvents: Boolean = true) {
            val intent = Intent(nuxActivity, HomeActivity::class.java)
            intent.putExtra("delay_reminder", true)

            // Teaching flows get neither the day bonus nor any scroll or add-med extras.
            if (!nuxActivity.nuxState.isTeachingFlow()) {
                // Award points for having your first med
                MangoORM.transact(TodayDayBonusAwarder.INSTANCE)
                // Remember that points have been awarded
                nuxActivity.nuxState.firstMedPointsAwarded = true
                // These extras are used to set the HomeActivity properly
                if (openFabAddMed) {
                    intent.putExtra("open_fab_add_med", true)
                    intent.putExtra("action_add_med", true)
                } else {
                    // Ask home to scroll to the schedule
                    intent.putExtra("scroll_to_schedule", true)
                }
            }
            // Show the hub modal on home for hub flows
            if (nuxActivity.nuxState.isHubFlow() && createEvents) {
                // Cleared so a later hub flow starts from its default screen rather than a saved
                // resume point.
                Session.lastHubLocation = null
                // Enrolled: Home no longer offers the incomplete-enrollment card.
                Session.markHubProgramAsComplete(nuxActivity.nuxState.activationCode!!)
                intent.putExtra("show_hub_modal", true)
                // Hub flows must carry an activation code by this point; the !! above throws
                // otherwise.
                intent.putExtra("hub_activation_code", nuxActivity.nuxState.activationCode)


                // Award the badge for first hub program enrollment
                if (!MangoORM.getUser().hasBadge(BadgeIcon.FirstHubProgramEnrollment)) {
                    // Checked first so the badge is awarded only once per user.
                    MangoORM.transact(FirstHubBadgeAwarder.INSTANCE)
                }
            }
            // Mark the demo program complete
            if (nuxActivity.nuxState.isDemoFlow() && createEvents) {
                Session.lastHubLocation = null
                Session.markHubProgramAsComplete(nuxActivity.nuxState.activationCode!!)
            }


            // Remember that the nux flow is complete
            nuxActivity.nuxState.finish()

            Mango.calculateAccount()
            // Remove this activity, going home
            nuxActivity.finish()
            nuxActivity.startActivity(intent)
        }
    }

    override val contentLayoutId: Int get() = R.layout.activity_nux

    override val fragmentLayoutView: FrameLayout by lazy {
        findViewById(R.id.fl_activity_nux_fragment_layout) as FrameLayout
    }

    override val coordinatorLayout: CoordinatorLayout by lazy {
        findViewById(R.id.cl_activity_nux_notifications_layout) as CoordinatorLayout
    }

    override val toolbar: Toolbar by lazy {
        findViewById(R.id.toolbar) as Toolbar
    }

    override val shouldShowToolbar get() = supportFragmentManager.popBackStackImmediate()
    /**
     * Pops back stack entries one at a time until none remain.
     */
    override fun initViews() {
        while (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    // This is where access is granted to the current state of the flow
    var nuxState: NuxState = Session.nuxState ?: NuxState(NuxState.Flow.General)
    /**
     * Hands fragments the same NuxState object that the Nav lambdas and openScreen read and save.
     */
    override val state: NuxState get() = nuxState


    /**
     * Skip, like goBack and onComplete, acts on whichever screen nuxState.screen names at the
     * moment of the call.
     */
    override fun onSkip() {
        this.getNav(nuxState.screen).onSkip()
    }

    /**
     * Chooses the first screen of the current flow. Example: a hub flow whose last recorded
     * location was HUB_PRESCRIPTION_LIST resumes there, and with no recorded location it opens
     * HUB_INTERSTITIAL. A copay flow opens the sliders only when the copay_tour_flow flag is on
     * and Session.hasOnboardingSliders is true; otherwise it opens the copay med list. Every other
     * flow, General included, opens the med picker.
     */
    fun resolveFlowScreen(): Screen {
        val flowStartScreen = when {
            nuxState.flow == NuxState.Flow.GuidedSchedule -> Screen.ATHENEX_INFO
            nuxState.flow == NuxState.Flow.Hub && Session.lastHubLocation != null -> Session.lastHubLocation!!
            nuxState.flow == NuxState.Flow.Hub -> Screen.HUB_INTERSTITIAL
            nuxState.flow == NuxState.Flow.Copay -> {
                if (FeatureFlagUtil.isEnabled("copay_tour_flow") && Session.hasOnboardingSliders) {
                    Screen.ONBOARDING_SLIDERS
                } else {
                    Screen.COPAY_MED_LIST
                }
            }
            else -> Screen.GEN_MED_PICKER
        }
        return flowStartScreen
    }

    // Adds the dose the user last took to their first med, once
    private fun checkAddFirstTake() {
        // Records one take for the user's first med at lastTookDate. The flag is cleared and saved
        // only after the take is written, so when there is no med or no date yet it stays set and
        // the next form completion tries again.
        if (nuxState.addLastTookTake) {
            val med = MangoORM.getUser().getMeds().firstOrNull() as? Med
            if (med != null) {
                val lastTookDate = nuxState.lastTookDate
                if (lastTookDate != null) {
                    val dose = Dose(med, lastTookDate)
                    MangoORM.getDayForDate(lastTookDate.toLocalDate())
                    MangoORM.transact(DoseTakeRunnable(dose))
                    nuxState.addLastTookTake = false
                    nuxState.save()
                }
            }
        }
    }

    /**
     * Ends a hub flow without enrolling. The program is marked incomplete, and finishNuxFlow runs
     * with createEvents false, so no completion mark, hub modal or badge follows. Requires a
     * non-null activationCode.
     */
    private fun endHubFlow() {
        Session.markHubProgramAsIncomplete(nuxState.activationCode!!)
        finishNuxFlow(this, false, false)
    }

    /**
     * Starts the hub requests for the saved activation code: activation, patient details and the
     * welcome summary. Nothing is sent when there is no code. hubViewModel must be assigned first,
     * since it is lateinit.
     */
    fun subscribeHubListeners() {

        if(nuxState.activationCode != null) {

            hubViewModel.setActivationCode(nuxState.activationCode!!)

            // Activate the hub program
            val activateListener = object : HubViewModel.HubApiListener {
                // An error while the interstitial is showing is only flagged, and the
                // interstitial's onComplete then ends the flow through hasReceivedErrors. On any
                // other screen the flow ends at once as incomplete.
                override fun onError(errorCode: Int?) {
                    if (nuxState.screen != Screen.HUB_INTERSTITIAL) {
                        Session.markHubProgramAsIncomplete(nuxState.activationCode!!)
                        finishNuxFlow(this@NuxActivity, false, false)
                    } else {
                        nuxState.hasReceivedErrors = true
                    }

                }

                override fun onComplete() {
                }
            }
            // Activation and the summary request below run only if the view model's selected code
            // holds a value after setActivationCode.
            hubViewModel.selectedActivationCode.value?.let { code ->
                PartnerProgramManager.activateCode(hubViewModel.apiClient, code, activateListener)
            }

            // Load program details from hub
            hubViewModel.fetchPatientDetails(object : HubViewModel.HubApiListener {
                // Handled like the activation error: flagged on the interstitial, and an immediate
                // incomplete exit elsewhere.
                override fun onError(errorCode: Int?) {
                    if (nuxState.screen != Screen.HUB_INTERSTITIAL) {
                        Session.markHubProgramAsIncomplete(nuxState.activationCode!!)
                        finishNuxFlow(this@NuxActivity, false, false)
                    } else {
                        nuxState.hasReceivedErrors = true
                    }
                }

                override fun onComplete() {
                }
            })


            // Load the hub welcome summary, ending the hub flow if it fails
            val welcomeListener = object : HubViewModel.HubApiListener {
                override fun onError(errorCode: Int?) {
                    endHubFlow()
                }

                override fun onComplete() {
                }
            }
            hubViewModel.selectedActivationCode.value?.let { code ->
                val hubApiClient = hubViewModel.apiClient
                // The request runs on the io scheduler and its result is delivered on the main
                // thread, so the listener can end the flow and start HomeActivity. A null result
                // from the service skips the subscription through the ?. calls.
                hubApiClient.service.getHubWelcomeSummary(hubApiClient.getAuthorizationHeader(), code)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(HubResponseConsumer(welcomeListener), HubErrorAlertConsumer(welcomeListener))
            }
        }
    }

    /**
     * Done leaves the flow without completion events. A hub flow is first marked incomplete, which
     * needs its activation code.
     */
    override fun onDone() {
        if (nuxState.isHubFlow()) {
                Session.markHubProgramAsIncomplete(nuxState.activationCode!!)
                finishNuxFlow(this, false, false)
        } else {
                finishNuxFlow(this, false, false)
        }
    }

    /**
     * Assigned in onCreate before any hub call. It stays unassigned if onCreate returns early for
     * the splash redirect.
     */
    lateinit var hubViewModel: HubViewModel

    /**
     * Each Nav takes onComplete, onBack and onSkip in that order. Here completion goes to the med
     * form when a med was selected, else to the added-med list. Back closes only the activity,
     * without nuxState.finish() or any award, while skip finishes the flow.
     */
    private val copayMedListNav: Nav
        get() = Nav({ openScreen(if (nuxState.selectedMed != null) Screen.GEN_MED_FORM else Screen.ADDED_MED_LIST, null) }, { finish() }, { finishNuxFlow(this) })

    /**
     * TEACH_REMINDER has no Nav of its own, since getNav falls back to no-ops for it; this confirm
     * step is the one whose back returns to it.
     */
    private val teachReminderConfirmNav: Nav
        get() = Nav({ openScreen(Screen.TEACH_POINTS, null) }, { openScreen(Screen.TEACH_REMINDER, null) }, {})

    private val teachPointsNav: Nav
        get() = Nav({ openScreen(Screen.TEACH_SUMMARY, null) }, {}, {})

    /**
     * Both completing and skipping the summary end the flow with the default arguments.
     */
    private val teachSummaryNav: Nav
        get() = Nav({ finishNuxFlow(this) }, {}, { finishNuxFlow(this) })

    private val addedMedListNav: Nav
        get() = Nav({ openScreen(Screen.NEXT_STEPS, null) }, {}, { finishNuxFlow(this) })

    /**
     * Completion records the first take before the added-med list opens.
     */
    private val genMedFormNav: Nav
        get() = Nav({
            checkAddFirstTake()
            openScreen(Screen.ADDED_MED_LIST, null)
        }, { openScreen(Screen.GEN_MED_PICKER, null) }, {})

    /**
     * Skip bypasses the habit form and goes straight to next steps.
     */
    private val suggestedHabitNav: Nav
        get() = Nav({ openScreen(Screen.HABIT_FORM, null) }, { openScreen(Screen.ADDED_MED_LIST, null) },
            { openScreen(Screen.NEXT_STEPS, null) })

    private val habitFormNav: Nav
        get() = Nav({ openScreen(Screen.NEXT_STEPS, null) }, { openScreen(Screen.SUGGESTED_HABIT, null) }, {})

    private val genMedPickerNav: Nav
        get() = Nav({ openScreen(Screen.GEN_MED_FORM, null) }, { finish() }, { finishNuxFlow(this) })

    /**
     * Completion passes openFabAddMed as true so home opens its add-med action; skip uses the
     * default and asks home to scroll to the schedule instead.
     */
    private val nextStepsNav: Nav
        get() = Nav({ finishNuxFlow(this, true) }, {}, { finishNuxFlow(this) })

    /**
     * Errors flagged while the interstitial showed end the flow as incomplete when the user
     * continues; skip ends it the same way.
     */
    private val hubInterstitialNav: Nav
        get() = Nav({
            if (nuxState.hasReceivedErrors) endHubFlow() else openScreen(Screen.HUB_PROGRAM_OVERVIEW, null)
        }, {}, { endHubFlow() })

    // Skip comes from an already verified patient's "complete enrollment": past verification to the prescriptions.
    private val hubProgramOverviewNav: Nav
        get() = Nav({ openScreen(Screen.HUB_VERIFICATION, null) }, { openScreen(Screen.HUB_INTERSTITIAL, null) },
            { openScreen(Screen.HUB_PRESCRIPTION_LIST, null) })

    private val hubVerificationNav: Nav
        get() = Nav({ openScreen(Screen.HUB_PRESCRIPTION_LIST, null) },
            { openScreen(Screen.HUB_PROGRAM_OVERVIEW, null) }, {})

    private val hubPrescriptionListNav: Nav
        get() = Nav({ openScreen(Screen.HUB_CONSENT, null) }, {}, {})

    private val hubConsentNav: Nav
        get() = Nav({ openScreen(Screen.HUB_SUMMARY, null) }, { openScreen(Screen.HUB_PRESCRIPTION_LIST, null) }, {})

    /**
     * HUB_PRESCRIPTION has no forward step and only returns to the list.
     */
    private val hubPrescriptionNav: Nav
        get() = Nav({}, { openScreen(Screen.HUB_PRESCRIPTION_LIST, null) }, {})

    private val hubSummaryNav: Nav
        get() = Nav({ finishNuxFlow(this) }, { openScreen(Screen.HUB_CONSENT, null) }, {})

    /**
     * The guided flow runs the program info screen, the guided med list, the name form, the guided
     * schedule and then the med form. Each back steps one screen earlier, and back from the info
     * screen closes the activity.
     */
    private val nameNav: Nav
        get() = Nav({ openScreen(Screen.GUIDED_SCHEDULE, null) }, { openScreen(Screen.GUIDED_MED_LIST, null) }, {})

    private val athenexInfoNav: Nav
        get() = Nav({ openScreen(Screen.GUIDED_MED_LIST, null) }, { finish() }, {})

    private val guidedMedListNav: Nav
        get() = Nav({ openScreen(Screen.NAME_FORM, null) }, { openScreen(Screen.ATHENEX_INFO, null) },
            { finishNuxFlow(this) })

    private val guidedNav: Nav
        get() = Nav({ openScreen(Screen.GEN_MED_FORM, null) }, { openScreen(Screen.NAME_FORM, null) }, {})

    private val demoNav: Nav
        get() = Nav({ finishNuxFlow(this) }, { finish() }, {})

    private val activationFormNav: Nav
        get() = Nav({
            // A hub code entered here starts the hub's calls (on the UI thread: they set live data), as onCreate
            // does for a saved hub flow.
            if (nuxState.isHubFlow()) runOnUiThread { subscribeHubListeners() }
            // The start screen is resolved when the form completes, so it reflects whatever flow
            // nuxState holds at that moment.
            openScreen(resolveFlowScreen(), null)
        }, { openScreen(Screen.SALUTATION, null) }, {})

    /**
     * Skip bypasses the activation form and goes to the current flow's start screen.
     */
    private val salutationNav: Nav
        get() = Nav({ openScreen(Screen.ACTIVATION_FORM, null) }, { openScreen(Screen.CONFETTI, null) },
            { openScreen(resolveFlowScreen(), null) })

    private val loginNav: Nav
        get() = Nav({}, { openScreen(Screen.CONFETTI, null) }, {})

    /**
     * Confetti is the entry screen when no activation code is saved. Complete leads to the
     * salutation and skip leads to login.
     */
    private val confettiNav: Nav
        get() = Nav({ openScreen(Screen.SALUTATION, null) }, {}, { openScreen(Screen.LOGIN, null) })

    /**
     * The copay tour runs sliders, then options, then either the copay med list or the tour
     * slides. Both sliders actions lead to options.
     */
    private val onboardSlidersNav: Nav
        get() = Nav({ openScreen(Screen.OPTIONS_ONBOARD, null) }, {}, { openScreen(Screen.OPTIONS_ONBOARD, null) })

    private val copayOptionsNav: Nav
        get() = Nav({ openScreen(Screen.COPAY_MED_LIST, null) }, { openScreen(Screen.ONBOARDING_SLIDERS, null) },
            { openScreen(Screen.TOUR_COPAY_SLIDES, null) })

    private val tourCopayNav: Nav
        get() = Nav({ finishNuxFlow(this) }, {}, {})

    /**
     * Maps the current screen to its Nav. TEACH_REMINDER and a null screen fall to the else
     * branch, whose callbacks do nothing, so delegate calls made on them are ignored.
     */
    fun getNav(screen: Screen?): Nav = when (screen) {
        Screen.COPAY_MED_LIST -> copayMedListNav
        Screen.TEACH_REMINDER_CONFIRM -> teachReminderConfirmNav
        Screen.TEACH_POINTS -> teachPointsNav
        Screen.TEACH_SUMMARY -> teachSummaryNav
        Screen.ADDED_MED_LIST -> addedMedListNav
        Screen.GEN_MED_FORM -> genMedFormNav
        Screen.SUGGESTED_HABIT -> suggestedHabitNav
        Screen.HABIT_FORM -> habitFormNav
        Screen.GEN_MED_PICKER -> genMedPickerNav
        Screen.NEXT_STEPS -> nextStepsNav
        Screen.HUB_INTERSTITIAL -> hubInterstitialNav
        Screen.HUB_PROGRAM_OVERVIEW -> hubProgramOverviewNav
        Screen.HUB_VERIFICATION -> hubVerificationNav
        Screen.HUB_PRESCRIPTION_LIST -> hubPrescriptionListNav
        Screen.HUB_CONSENT -> hubConsentNav
        Screen.HUB_PRESCRIPTION -> hubPrescriptionNav
        Screen.HUB_SUMMARY -> hubSummaryNav
        Screen.NAME_FORM -> nameNav
        Screen.ATHENEX_INFO -> athenexInfoNav
        Screen.GUIDED_MED_LIST -> guidedMedListNav
        Screen.GUIDED_SCHEDULE -> guidedNav
        Screen.DEMO_SUMMARY -> demoNav
        Screen.ACTIVATION_FORM -> activationFormNav
        Screen.SALUTATION -> salutationNav
        Screen.LOGIN -> loginNav
        Screen.CONFETTI -> confettiNav
        Screen.ONBOARDING_SLIDERS -> onboardSlidersNav
        Screen.OPTIONS_ONBOARD -> copayOptionsNav
        Screen.TOUR_COPAY_SLIDES -> tourCopayNav
        else -> Nav({}, {}, {})
    }

    /**
     * Logs no event, since null is passed as the direction.
     */
    override fun navigateTo(screen: Screen) {
        openScreen(screen, null)
    }

    /**
     * Shows the fragment for the given screen and makes it the current screen. The event, when
     * given, is logged before the fragment is built.
     */
    fun openScreen(screen: Screen, eventDirection: Event?) {
        val fragment: BaseFragment? = run {
            if (eventDirection != null) Event.log(eventDirection)
            // Only these three hub screens are remembered as resume points for resolveFlowScreen;
            // finishNuxFlow clears the value.
            if(screen == Screen.HUB_PROGRAM_OVERVIEW || screen == Screen.HUB_PRESCRIPTION_LIST || screen == Screen.HUB_SUMMARY){
                Session.lastHubLocation = screen
            }
            // Every Screen constant has a branch, so fragment can be null only through a factory
            // such as NuxTeachFragment.newInstance or HubPrescriptionFragment.newInstance.
            when (screen) {
                Screen.COPAY_MED_LIST -> CopayPrepopMedListFragment().apply { nuxDelegate = this@NuxActivity }
                // The four teach screens share one fragment class and are told apart by the index
                // 0 to 3.
                Screen.TEACH_REMINDER -> NuxTeachFragment.newInstance(0, this@NuxActivity)
                Screen.TEACH_REMINDER_CONFIRM -> NuxTeachFragment.newInstance(1, this@NuxActivity)
                Screen.TEACH_POINTS -> NuxTeachFragment.newInstance(2, this@NuxActivity)
                Screen.TEACH_SUMMARY -> NuxTeachFragment.newInstance(3, this@NuxActivity)
                Screen.ADDED_MED_LIST -> NuxAddedMedListFragment().apply {
                    delegate = this@NuxActivity
                    // Names are read when the screen opens, so meds added earlier in the flow are
                    // listed.
                    addedMedNames = MangoORM.getUser().medNames
                }
                Screen.GEN_MED_FORM -> {
                    // With a next reminder date, the new med form starts with one daily reminder
                    // at that date. Without it, the form keeps its own defaults.
                    val nextDate = nuxState.nextReminderDate
                    (MedFormFragment.newInstance()).apply {
                        setupNewMed(nuxState.selectedMed)
                        nuxDelegate = this@NuxActivity
                        if (nextDate != null) {
                            reminders = FormReminders().apply {
                                dates = listOf(nextDate)
                                frequency = Frequency.Daily
                            }
                            frequencyType = FrequencyType.Daily
                        }
                    }
                }
                Screen.SUGGESTED_HABIT -> SuggestHabitFragment().apply {
                    delegate = this@NuxActivity
                }
                Screen.HABIT_FORM -> HabitFormFragment().apply {
                    // Injection runs before setNewHabitType. selectedHabitType must already be
                    // set, or the !! throws.
                    MangoApp.instance.component.inject(this)
                    setNewHabitType(nuxState.selectedHabitType!!)
                    fromNux = true
                    nuxDelegate = this@NuxActivity
                }
                Screen.GEN_MED_PICKER -> MedSearchFragment().apply {
                    delegate = this@NuxActivity
                }
                Screen.NEXT_STEPS -> NuxNextStepsFragment().apply {
                    delegate = this@NuxActivity
                }
                Screen.ATHENEX_INFO -> AthenexProgramInfoFragment().apply {
                    delegate = this@NuxActivity
                }
                Screen.GUIDED_MED_LIST -> PrePopVallaNexFragment().apply {
                    delegate = this@NuxActivity
                }
                Screen.GUIDED_SCHEDULE -> GuidedScheduleFragment().apply {
                    delegate = this@NuxActivity
                }
                Screen.NAME_FORM -> NuxNameFormFragment().apply {
                    delegate = this@NuxActivity
                }
                Screen.SALUTATION -> NuxSalutationFragment().apply {
                    nuxDelegate = this@NuxActivity
                }
                Screen.ACTIVATION_FORM -> NuxActivationFragment().apply {
                    nuxDelegate = this@NuxActivity
                }
                Screen.LOGIN -> LoginFragment().apply {
                    nuxDelegate = this@NuxActivity
                }
                Screen.HUB_INTERSTITIAL -> HubTutorialFragment().apply {
                    delegate = this@NuxActivity
                }
                Screen.HUB_PROGRAM_OVERVIEW -> HubProgramOverviewFragment().apply {
                    delegate = this@NuxActivity
                }
                Screen.HUB_VERIFICATION -> HubVerificationFragment().apply {
                    delegate = this@NuxActivity
                }
                Screen.HUB_PRESCRIPTION_LIST -> HubPrescriptionListFragment().apply {
                    nuxDelegate = this@NuxActivity
                    nuxFlow = true
                }
                Screen.HUB_CONSENT -> HubConsentFragment().apply {
                    delegate = this@NuxActivity
                }
                Screen.HUB_PRESCRIPTION -> HubPrescriptionFragment.newInstance(this@NuxActivity)
                Screen.HUB_SUMMARY -> HubSummaryFragment().apply {
                    delegate = this@NuxActivity
                }
                Screen.DEMO_SUMMARY -> DemoSummaryFragment().apply {
                    delegate = this@NuxActivity
                }
                Screen.CONFETTI -> NuxConfettiFragment().apply {
                    nuxDelegate = this@NuxActivity
                }
                Screen.ONBOARDING_SLIDERS -> OnboardingSlidersFragment().apply {
                    delegate = this@NuxActivity
                }
                Screen.OPTIONS_ONBOARD -> OptionsOnboardFragment().apply {
                    delegate = this@NuxActivity
                }
                Screen.TOUR_COPAY_SLIDES -> TourCopaySlidesFragment().apply {
                    nuxDelegate = this@NuxActivity
                }
            }
        }

        // Closing the flow here calls finishNuxFlow with its defaults, so completion events are
        // created.
        if (fragment == null) {
            // Close the NUX Flow
            finishNuxFlow(this)

            return
        }

        val transaction = supportFragmentManager.beginTransaction()

        // Add the new screen's fragment and take the previous screen's fragment out of view
        val oldFragmentName = nuxState.screen?.name ?: null
        // Fragments are tagged with the screen name and never added to the back stack, so back
        // navigation goes through the Nav lambdas, not the fragment manager. Example: moving from
        // SALUTATION to ACTIVATION_FORM adds the fragment tagged ACTIVATION_FORM and removes the
        // one tagged SALUTATION in one commit.
        transaction.add(fragmentLayoutView.id, fragment, screen.name)

        // The old tag is looked up before the commit, so reopening the current screen finds the
        // existing fragment and replaces it.
        supportFragmentManager.findFragmentByTag(oldFragmentName)?.let {
            transaction.remove(it)
        }

        transaction.commit()

        // The screen is recorded after the commit is queued, so the next Nav lookup and any later
        // restart see the new screen.
        nuxState.screen = screen
        nuxState.save()
    }

    override fun setFragmentWithAnimation(fragment: Fragment, anim: Int) {
        displayFragment(fragment, anim, false)
    }

    override fun initLayout() {
        supportFragmentManager.popBackStack()
    }

    /**
     * Back and complete both resolve the Nav from the saved screen at call time.
     */
    override fun goBack() {
        this.getNav(nuxState.screen).onBack()
    }

    override fun onComplete() {
        this.getNav(nuxState.screen).onComplete()
    }

    /**
     * Sets up the toolbar. Then, unless redirected to the splash screen, it loads partner
     * programs, prepares the hub calls and opens the first screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(contentLayoutId)
        this.setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        if (redirectedToSplash) {
            return
        }

        PartnerProgramManager.loadProgramDetails(apiClient)
        PartnerProgramManager.activateAllPrograms(apiClient)

        hubViewModel = getViewModel(HubViewModel::class.java)
        // Reset so that errors flagged in an earlier session do not end the hub flow at the
        // interstitial.
        nuxState.hasReceivedErrors = false

        if (nuxState.flow == NuxState.Flow.Hub) {
            // Runs after hubViewModel is assigned. Hub flows restored from Session begin their
            // requests here, while a code entered on the activation form starts them from that
            // form's Nav.
            subscribeHubListeners()
        }

        if(resolveFlowScreen() == Screen.GUIDED_SCHEDULE){
            nuxState.screen = null
        }

        // Without an activation code onboarding starts at confetti; with one it starts at the
        // flow's resolved screen. A DEMO role overrides both with the demo summary. Example: a
        // copay flow with a code, the copay_tour_flow flag on and sliders available opens
        // ONBOARDING_SLIDERS.
        val screen = if (nuxState.activationCode == null) Screen.CONFETTI else resolveFlowScreen()

        // initial screen
        openScreen(
                if (Session.role == Role.DEMO) Screen.DEMO_SUMMARY else
                    screen,
                null)
    }

    /**
     * The current fragment gets the first chance to consume back. Only when onDeclineTapped
     * returns false does the default back run, which finishes the activity when there are no back
     * stack entries.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag(nuxState.screen?.name) as? BaseFragment)?.let {
            if (it.onDeclineTapped()) {
                return
            }
        }
        super.onBackPressed()
    }


    /**
     * Up runs the current fragment's onDeclineConsumed and then the Nav back action. The listed
     * menu ids go to the current fragment, and any other item counts as skip. Every item is
     * reported as handled by returning true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                (supportFragmentManager.findFragmentByTag(nuxState.screen?.name) as? BaseFragment)?.let { fragment ->
                    fragment.onDeclineConsumed()
                }
                this.goBack()
                Util.hideKeyboard(fragmentLayoutView)
            }
            // These items are passed to the current fragment to handle.
            R.id.menu_fragment_bottom_sheet_nav_add_next_decline, R.id.menu_fragment_bottom_sheet_nav_item_skip_for_now, R.id.action_next, R.id.button_save,
            R.id.done_item, R.id.action_complete_hub_consent, R.id.confirm_menu_item,
            R.id.action_complete_guided_schedule -> (supportFragmentManager.findFragmentByTag(nuxState.screen?.name) as? BaseFragment)?.onOptionsItemSelected(item)
            else -> {
                this.onSkip()
                Util.hideKeyboard(fragmentLayoutView)
            }
        }
        return true
    }
}
