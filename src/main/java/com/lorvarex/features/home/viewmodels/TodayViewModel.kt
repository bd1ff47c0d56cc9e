/*
 * Builds the list of home-screen cards and the time-of-day greeting, and handles taps and
 * dismissals on those cards. loadCards runs once from init and can be called again; each pass
 * checks the adapter by reference id to decide whether to add, replace or remove a card.
 * Program-related cards also register observers on resultSource, and those observers change the
 * treatment card's selected image when partner data arrives. The refill-card dismiss flow depends
 * on Session: onItemClick records the dismissed med name there, and the next loadCards filters
 * that med out. Program message dismissals are passed to the UI through dismissedMessageId.
 */
package com.lorvarex.features.home.viewmodels

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.home.transforms.PartnerDisplayObserver
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.UserProfile
import com.lorvarex.domain.interfaces.unreadMessages
import com.lorvarex.domain.interfaces.unreadPremiumMessages
import com.lorvarex.domain.interfaces.sumProgress
import com.lorvarex.features.home.domain.CardHeader
import com.lorvarex.features.home.domain.CardHeaderAction
import com.lorvarex.features.home.domain.CardHeaderItem
import com.lorvarex.features.home.domain.CardHeaderItems
import com.lorvarex.features.home.domain.CardImage
import com.lorvarex.features.home.domain.CardImageType
import com.lorvarex.features.home.domain.CardItem
import com.lorvarex.features.home.domain.CardItemLayout
import com.lorvarex.features.home.domain.CardSimple
import com.lorvarex.features.home.domain.CardSimpleItem
import com.lorvarex.features.home.domain.CardTemplate
import com.lorvarex.features.home.domain.CardType
import com.lorvarex.features.home.domain.InvokableAction
import com.lorvarex.features.home.domain.NavAction
import com.lorvarex.features.home.domain.TreatmentOverviewCard
import com.lorvarex.features.home.domain.TreatmentOverviewCard.TreatmentImage
import com.lorvarex.features.home.ui.adapters.CardsAdapter
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Role
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.struct.PartnerProgramMessage
import com.lorvarex.struct.Session
import com.lorvarex.ui.adapters.BaseAdapter
import com.lorvarex.ui.fragments.meds.MedFormFragment
import com.lorvarex.ui.views.cards.RegisterCardView
import com.lorvarex.util.StringUtil
import com.lorvarex.util.StringUtil.getString

import kotlin.Unit

/**
 * Acts as the adapter's click listener, so every tap and dismiss on any card comes back into
 * onItemClick or onDismissClick.
 */
class TodayViewModel : ViewModel(), BaseAdapter.OnItemCallbackListener<CardTemplate> {
    /**
     * The backing list handed to the adapter; the adapter methods called below work on this same
     * list.
     */
    private val cards: MutableList<CardTemplate> = mutableListOf()
    val greetingText = ObservableField<String>()
    val greetingBackground = ObservableInt()
    val userName = ObservableField<String>("")
    /**
     * Built before the init block runs, because property initializers run in declaration order, so
     * loadCards can use it from init.
     */
    var cardsAdapter: CardsAdapter = CardsAdapter(cards, this)
    val actionId: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * Never gets a value of its own in this class; it only exists to host the LiveData sources
     * added in loadCards. Their observer lambdas run only while something observes resultSource.
     */
    val resultSource: MediatorLiveData<Unit> = MediatorLiveData<Unit>()
    /**
     * Holds the program message id that onDismissClick parses from the card's referenceId, for the
     * UI to act on.
     */
    val dismissedMessageId = MutableLiveData<Int>()
    /**
     * Starts at defaultIndex (0) and is only refreshed when loadCards builds a new inbox card.
     */
    var unreadCount = defaultIndex
        private set

    /**
     * Pairs a greeting string with its background drawable; updateGreeting chooses the same pairs
     * through its own when branch rather than reading these properties.
     */
    enum class Greeting(val greetingResId: Int, val backgroundResId: Int) {
        GOOD_MORNING(R.string.good_morning, R.drawable.home_morning),
        GOOD_AFTERNOON(R.string.good_afternoon, R.drawable.home_afternoon),
        GOOD_EVENING(R.string.good_evening, R.drawable.home_evening),
    }

    /**
     * Uses the premium unread count when it is above zero and the regular count otherwise. For
     * example, 2 premium and 5 regular unread gives 2, while 0 premium and 5 regular gives 5.
     */
    fun getUnreadMessageCount(): Int {
        val user = MangoORM.getUser()

        return if (user.unreadPremiumMessages() > 0)
            MangoORM.getUser().unreadPremiumMessages()
        else
            MangoORM.getUser().unreadMessages()
    }

    init {
        // Fills the adapter as soon as the view model is created, so the first screen shows cards
        // without any extra call.
        loadCards()
    }

    fun updateGreeting(greetingType: Greeting) {
        // Reads only the first stored profile; with no profile, or a null or empty name, userName
        // keeps its earlier value ("" at start) and the greeting gets no trailing comma.
        val userProfile = MangoORM.slowReadAll(UserProfile::class.java).firstOrNull()
        var nameText = ""
        userProfile?.name?.let {
            if (it.isNotEmpty()) {
                userName.set(it)
                // Only a comma is appended, not the name itself; a non-empty name gives "<good
                // morning text>," while userName holds the name separately.
                nameText = ","
            }
        }
        when (greetingType) {
            Greeting.GOOD_MORNING -> {
                greetingText.set(getString(R.string.good_morning) + nameText)
                greetingBackground.set(R.drawable.home_morning)
            }
            Greeting.GOOD_AFTERNOON -> {
                greetingText.set(getString(R.string.good_afternoon) + nameText)
                greetingBackground.set(R.drawable.home_afternoon)
            }
            Greeting.GOOD_EVENING -> {
                greetingText.set(getString(R.string.good_evening) + nameText)
                greetingBackground.set(R.drawable.home_evening)
            }
        }
    }

    //Mock card for demo role
    fun demoFeatureCard(): CardTemplate {
        // Priority 31 and the fixed reference id let loadCards add this card only once while the
        // role is DEMO.
        return CardSimpleItem(
            referenceId = "PROGRAM_DEMO_FEATURE",
            cardType = CardType.ITEM_LEFT_IMAGE,
            priority = 31,
            action = NavAction(actionNavId = R.id.demo_to_eventFragment),
            cardItem = CardItem(
                title = StringUtil.getString(R.string.demo_feature_card_content),
                cardImage = CardImage(
                    imageType = CardImageType.IMAGE_RESOURCE,
                    imageResource = R.drawable.demo_calendar_image
                )
            )
        )
    }

    /**
     * Each message becomes a card through toCardTemplate(12). Cards with a null referenceId, or
     * whose id is already in the adapter, are skipped, so calling this again with the same
     * messages adds nothing twice.
     */
    fun addProgramMessageCards(programMessages: List<PartnerProgramMessage>) {
        programMessages.forEach {
            val card =
                it.toCardTemplate(12)
            if (card.referenceId != null && !cardsAdapter.containsReferenceId(card.referenceId)) {
                cardsAdapter.addItem(card)
            }
        }
    }

    /**
     * Rebuilds the cards in three groups: program header cards go in first, then refill cards,
     * then the simple cards. A fixed reference id is checked against the adapter each time so
     * repeated calls do not create duplicates.
     */
    fun loadCards() {
        val rightImageItemType = CardType.ITEM_RIGHT_IMAGE
        val imageIconType = CardImageType.IMAGE_RESOURCE
        val simpleCards: MutableList<CardTemplate> = mutableListOf()
        val headerCards: MutableList<CardTemplate> = mutableListOf()


        // Each program can add a hub enrollment card, the shared treatment overview card, and a
        // schedule tip card.
        MangoORM.getUser().getPrograms().forEach { program ->
            if (program.isHub && Session.isHubProgramIncomplete(program.activationCode) && !cardsAdapter.containsReferenceId(
                    program.activationCode)
            ) {
                // The activation code is passed to the enrollment dialog under "ac".
                val bundle = Bundle().apply {
                    putString("ac", program.activationCode)
                }
                val hubEnrollmentCard = CardHeaderAction(
                    cardType = CardType.HUB_ENROLLEMENT,
                    referenceId = program.activationCode,
                    priority = 11,
                    header = CardHeader(StringUtil.getString(R.string.hub_enrollment_card_title)),
                    item = CardItem(
                        description = StringUtil.getStringWithArgs(
                            R.string.we_need_a_bit_more,
                            program.programName
                        ),
                        cardItemLayout = CardItemLayout.LEFT_IMAGE,
                        cardImage = CardImage(
                            imageType = CardImageType.IMAGE_RESOURCE,
                            imageResource = R.drawable.icon_warning,
                            imageUrl = PartnerProgramManager.getPartnerDisplayName(program.activationCode),
                            show = true
                        )
                    ),
                    secondAction = InvokableAction(StringUtil.getString(R.string.try_again)),
                    action = NavAction(
                        actionNavId = R.id.demo_to_hubEnrollmentDialogFragment,
                        arguments = bundle,
                        analyticsEvent = Analytics(Event.TcIncompleteEnrollmentCardTryAgainTapped),
                        label = StringUtil.getString(R.string.hub_status_button)
                    )
                )
                headerCards.add(hubEnrollmentCard)
            } else {
                if (cardsAdapter.containsReferenceId(program.activationCode)) {
                    cardsAdapter.removeItem(program.activationCode)
                }
            }

            // Copay and hub programs share the fixed reference id "TREATMENT_CARD", so every such
            // program first removes the existing treatment card and then adds its own header.
            if (program.isCopay || program.isHub) {
                val referenceId = "TREATMENT_CARD"
                val bundle = Bundle().apply {
                    putSerializable("treatment_overview_program", program)
                }
                val treatmentCardAction = NavAction(
                    actionNavId = R.id.demo_to_partner_overview,
                    arguments = bundle
                )
                // The selectCardImage calls below run in order, and each one overrides the last. A
                // hub program ends on STATUS, or on PRESCRIPTION if patient details are already
                // loaded. A copay-only program always ends on INFO, whatever savings card exists.
                val treatmentOverviewCard = TreatmentOverviewCard(
                    referenceId,
                    10,
                    program, treatmentCardAction
                )
                if (cardsAdapter.containsReferenceId(referenceId)) {
                    cardsAdapter.removeItem(referenceId)
                }
                headerCards.add(treatmentOverviewCard.headerImages)

                val activationCodeResponseLiveData = PartnerProgramManager.getActivationCodeResponse(
                    program.activationCode)
                // MediatorLiveData rejects adding the same source again with a different observer,
                // so the old registration is removed first. This lets loadCards run more than
                // once.
                resultSource.removeSource(activationCodeResponseLiveData)
                // Later responses can change the selection after loadCards returns: any non-null
                // response selects STATUS, and PartnerDisplayObserver gets every value, null
                // included.
                resultSource.addSource(activationCodeResponseLiveData) { response ->
                    if (response != null) {
                        treatmentOverviewCard.selectCardImage(TreatmentImage.STATUS.ordinal)
                    }
                    PartnerDisplayObserver(treatmentOverviewCard).onChanged(response)
                }
                if (program.isHub) {  //set the default selected to the status image
                    treatmentOverviewCard.selectCardImage(TreatmentImage.STATUS.ordinal)
                }
                if (program.isCopay) {
                    // Checks the savings cards already loaded, so a matching card makes SAVINGS
                    // the starting image before any update arrives.
                    if (PartnerProgramManager.savingsCards.value?.any { it.activationCode == program.activationCode } == true) { //set the default to savingsCard image
                        treatmentOverviewCard.selectCardImage(TreatmentImage.SAVINGS.ordinal)
                    }
                    // savingsCards is one shared LiveData, so each copay program in the loop
                    // replaces the previous program's observer. After the loop, only the last
                    // copay program's card follows savings updates.
                    resultSource.removeSource(PartnerProgramManager.savingsCards)
                    resultSource.addSource(PartnerProgramManager.savingsCards) { savingsCards ->
                        if (savingsCards?.any { it.activationCode == program.activationCode } == true) {
                            treatmentOverviewCard.selectCardImage(TreatmentImage.SAVINGS.ordinal)
                        }
                    }
                }

                val hubPatientDetailsLiveData = PartnerProgramManager.getPatientDetails(
                    activationCode = program.activationCode
                )
                // Uses the details already cached for this activation code; any later non-null
                // value selects PRESCRIPTION through the observer below.
                if (hubPatientDetailsLiveData.value != null) {   //set the default to prescription card image
                    treatmentOverviewCard.selectCardImage(TreatmentImage.PRESCRIPTION.ordinal)
                }
                resultSource.removeSource(hubPatientDetailsLiveData)
                resultSource.addSource(hubPatientDetailsLiveData) { patientDetails ->
                    if (patientDetails != null) {
                        treatmentOverviewCard.selectCardImage(TreatmentImage.PRESCRIPTION.ordinal)
                    }
                }

                // Runs last for copay-only programs, so INFO overrides any SAVINGS or PRESCRIPTION
                // choice made above.
                if (program.isCopay && !program.isHub) {
                    treatmentOverviewCard.selectCardImage(TreatmentImage.INFO.ordinal)   //set to default to info card
                }

            }

            // Decided only from values already loaded: a missing response, partner program or
            // onboarding config, or a null meds list, means no tip.
            var shouldShowAutoSchedulingTip = false

            val activationCodeResponseLive = PartnerProgramManager.getActivationCodeResponse(
                program.activationCode)

            val activationCodeResponse = activationCodeResponseLive.value

            val onBoardingConfig = activationCodeResponse?.partnerProgram?.onboardingConfig

            if (activationCodeResponse != null
                && activationCodeResponse.partnerProgram != null
                && onBoardingConfig != null
                && onBoardingConfig.hasCustomScheduling
            ) {
                // The tip shows as soon as one program med is not scheduled for the user; the loop
                // stops at the first such med.
                PartnerProgramManager.getProgramMeds(program.activationCode).value?.let { meds ->
                    for (med in meds) {
                        val drug = MangoORM.getApothecary().getDrugByName(med)
                        if (!MangoORM.getUser().isDrugScheduled(drug)) {
                            shouldShowAutoSchedulingTip = true
                            break
                        }
                    }
                }
            }

            if (shouldShowAutoSchedulingTip) {
                // A null partner display name means no tip card, even when a med is unscheduled.
                PartnerProgramManager.getPartnerDisplayName(program.activationCode)?.let {
                    val bundle = bundleOf(
                        "paramActivationCode" to program.activationCode
                    )
                    // All programs share one reference id, so a later program's tip replaces an
                    // earlier one through updateItem instead of adding a second card.
                    val scheduleHelperCard = CardSimpleItem(
                        referenceId = "ATHENEX_SCHEDULE_TIP_CARD",
                        cardType = rightImageItemType,
                        priority = 13,
                        action = NavAction(
                            actionNavId = R.id.demo_to_hubEnrollmentDialogFragment,
                            arguments = bundle,
                            analyticsEvent = Analytics(Event.TcScheduleHelperHomeScreenCardTapped)),
                        cardItem = CardItem(
                            title = StringUtil.getStringWithArgs(R.string.schedule_helper_card_content, it),
                            cardItemLayout = null,
                            cardImage = CardImage(
                                imageType = imageIconType,
                                imageResource = R.drawable.default_logo,
                                imageUrl = it
                            )
                        )
                    )
                    if (cardsAdapter.containsReferenceId("ATHENEX_SCHEDULE_TIP_CARD")) {
                        cardsAdapter.updateItem(scheduleHelperCard)
                    } else {
                        cardsAdapter.addItem(scheduleHelperCard)
                    }
                }
            }

        }

        // Header cards are added after every program has been handled; the hub enrollment and
        // treatment cards reach the adapter only here.
        cardsAdapter.addItems(headerCards)

        // The progress card is built only when none is present, so its analytics events fire only
        // on those builds.
        if (!cardsAdapter.containsReferenceId("PROGRESS_CARD")) {
            val progressSumMeds = MangoORM.getUser().activeMeds.sumProgress()
            val progressSumHabits = MangoORM.getUser().activeHabits.sumProgress()

            val medsIcon = CardImage(
                imageType = imageIconType,
                imageResource = R.drawable.avd_endof_week_anim
            )

            val habitsIcon = CardImage(
                imageType = imageIconType,
                imageResource = R.drawable.avd_baron_anim
            )

            val medsContent = CardItem(
                title = getString(R.string.take_your_meds),
                description = StringUtil.getStringWithArgs(
                    R.string.see_you_tomorrow,
                    progressSumMeds.remainingProgress
                ),
                cardItemLayout = CardItemLayout.RIGHT_IMAGE,
                cardImage = medsIcon,
                progress = progressSumMeds.currentProgressPercent
            )

            val habitsContent = CardItem(
                title = getString(R.string.take_part_in_your_life),
                description = StringUtil.getStringWithArgs(
                    R.string.find_the_spare_minutes,
                    progressSumHabits.remainingProgress
                ),
                cardItemLayout = CardItemLayout.RIGHT_IMAGE,
                cardImage = habitsIcon,
                progress = progressSumHabits.currentProgressPercent
            )

            // The branches are tried in order. Neither meds nor habits active gives the empty
            // state. Both complete gives the points card. Anything else lists whichever of the two
            // are active, for example only the meds item when habits are inactive.
            val progressCard = when {
                !progressSumMeds.isActive && !progressSumHabits.isActive -> {   //no active meds
                    Analytics(Event.ProgressCardEmptyStateAppeared).capture()
                    val bundle = Bundle()
                    var emptyMessage = getString(R.string.track_more)
                    // With no active meds and no active habits at all, the card opens the med form
                    // in NEW_MED mode with the "track behavior goals" text. Otherwise it opens the
                    // habits screen with the "track more" text.
                    val action: Int = if (MangoORM.getUser().activeMeds.isEmpty() && MangoORM.getUser().activeHabits.isEmpty()) {
                        emptyMessage = getString(R.string.track_behavior_goals)
                        bundle.putSerializable(
                            "paramNew",
                            MedFormFragment.MedFormStatus.NEW_MED
                        )
                        R.id.demo_to_medFragment
                    } else {
                        R.id.demo_to_habitsFragment
                    }

                    CardSimpleItem(
                        cardType = rightImageItemType,
                        priority = 50,
                        action = NavAction(
                            actionNavId = action,
                            arguments = bundle,
                            label = ""
                        ),
                        cardItem = CardItem(
                            description = emptyMessage,
                            cardImage = CardImage(
                                imageType = imageIconType,
                                imageResource = R.drawable.avd_autofill_anim
                            )
                        )
                    )
                }
                progressSumMeds.isComplete && progressSumHabits.isComplete -> {    //completed his progress
                    Analytics(Event.ProgressCardCompletedStateAppeared).capture()
                    // Shows the points recorded on today's entry for the user.
                    val pointsEarned = MangoORM.getUser().todayDay().getPoints()

                    CardHeaderAction(
                        cardType = CardType.HEADER_IMAGE_ACTION,
                        priority = 50,
                        header = CardHeader(""),
                        item = CardItem(
                            description = StringUtil.getStringWithArgs(
                                R.string.you_ve_earned_points_today,
                                pointsEarned
                            ),
                            cardImage = CardImage(
                                imageType = imageIconType,
                                imageResource = R.drawable.avd_circle_anim
                            )
                        ),
                        action = NavAction(
                            actionNavId = R.id.demo_to_habitsFragment,
                            label = getString(R.string.progress_card_action_edit),
                            analyticsEvent = Analytics(Event.ProgressCardEditProgressTapped)
                        )
                    )
                }
                else -> {   //has active meds
                    // Gets one or two items, in the order meds then habits, depending on which are
                    // active.
                    val progressSum = ArrayList<CardItem>()

                    if (progressSumMeds.isActive)
                        progressSum.add(medsContent)
                    if (progressSumHabits.isActive)
                        progressSum.add(habitsContent)

                    Analytics(Event.ProgressCardAppeared).capture()

                    CardHeaderItems(
                        cardType = CardType.ITEMS_ACTION,
                        priority = 50,
                        header = CardHeader(""),
                        action = NavAction(
                            actionNavId = R.id.demo_to_habitsFragment,
                            label = getString(R.string.progress_card_action),
                            analyticsEvent = Analytics(Event.ProgressCardMarkProgressTapped)
                        ),
                        items = progressSum
                    )
                }
            }

            simpleCards.add(progressCard)
        }

        // The demo card is added only for the DEMO role and only once.
        if (Session.role == Role.DEMO && !cardsAdapter.containsReferenceId("PROGRAM_DEMO_FEATURE")) {
            simpleCards.add(demoFeatureCard())
        }

        // The unread count is computed, and unreadCount updated, only when a new inbox card is
        // built.
        if (!cardsAdapter.containsReferenceId("INBOX_CARD")) {
            unreadCount = getUnreadMessageCount()
            // the displayed count is capped at 99
            val displayedCount = if (unreadCount > 99) 99 else unreadCount

            // 0 shows the no-message text, 1 uses the singular format, and anything else,
            // including a count capped from 150 down to 99, uses the plural format.
            val subTitle = when (displayedCount) {
                defaultIndex -> getString(R.string.inbox_view_no_message)
                1 -> {
                    val format: String = getString(R.string.unread_message_format)
                    String.format(format, displayedCount)
                }
                else -> {
                    val format: String = getString(R.string.unread_messages_format)
                    String.format(format, displayedCount)
                }
            }

            simpleCards.add(
                CardSimpleItem(
                    cardType = CardType.INBOX,
                    referenceId = "INBOX_CARD",
                    priority = 60,
                    action = NavAction(actionNavId = R.id.demo_to_inboxFragment),
                    cardItem = CardItem(
                        title = subTitle,
                        description = if (displayedCount > defaultIndex) displayedCount.toString() else null
                    )
                )
            )
        }

        // A history card already in the adapter is removed here and not rebuilt in this call; a
        // new one is added only when none is present.
        if (cardsAdapter.containsReferenceId("HISTORY_CARD")) {
            cardsAdapter.removeItem("HISTORY_CARD")
        } else {
            simpleCards.add(
                CardSimple(
                    cardType = CardType.HISTORY,
                    referenceId = "HISTORY_CARD",
                    priority = 70, action = NavAction(actionNavId = R.id.demo_to_registrationEmailFragment)
                )
            )
        }

        // The rate card follows the same pattern: it is removed if present, and otherwise added
        // only when it is needed.
        if (cardsAdapter.containsReferenceId("RATE_US_CARD")) {
            cardsAdapter.removeItem("RATE_US_CARD")
        } else {
            // Requires a non-demo role, an even user level (level 4 qualifies, level 3 does not)
            // and the user's permission to be asked for a rating.
            if (Session.role != Role.DEMO && MangoORM.getUser().getLevel() % 2 == 0 &&
                MangoORM.getUser().isCanRequestRating()
            ) {
                simpleCards.add(
                    CardSimple(
                        cardType = CardType.RATE_US,
                        referenceId = "RATE_US_CARD",
                        priority = 34,
                        action = null
                    )
                )
            } else {
                cardsAdapter.removeItem("RATE_US_CARD")
            }
        }

        // Survey card, priority 20: removed if present, otherwise added only when
        // Mango.hasSurvey() returns true.
        if (cardsAdapter.containsReferenceId("SURVEY_CARD")) {
            cardsAdapter.removeItem("SURVEY_CARD")
        } else {
            if (Mango.hasSurvey()) {
                simpleCards.add(
                    CardSimple(
                        cardType = CardType.SURVEY,
                        referenceId = "SURVEY_CARD",
                        priority = 20,
                        action = null
                    )
                )
            } else {
                cardsAdapter.removeItem("SURVEY_CARD")
            }
        }

        // The register card is removed when it is already shown or when registration is no longer
        // needed; otherwise it is added.
        if (cardsAdapter.containsReferenceId("REGISTER_CARD") || !RegisterCardView.isRegistrationNeeded()) {
            cardsAdapter.removeItem("REGISTER_CARD")
        } else {
            simpleCards.add(
                CardSimple(
                    cardType = CardType.REGISTER,
                    referenceId = "REGISTER_CARD",
                    priority = 33,
                    action = null
                )
            )
        }

        // Refill cards all share the reference id "REFILL_CARD", so they are cleared by that id
        // and then rebuilt from the current empty meds.
        cardsAdapter.removeItem("REFILL_CARD")
        // One card is made per empty med whose name is not in Session.dismissedRefillCards. A med
        // dismissed through onItemClick therefore does not come back on later loads.
        cardsAdapter.addItems(
            MangoORM.getUser().emptyMeds.filterNot { Session.dismissedRefillCards.contains(it.name) }
                .map { med ->
                    CardHeaderItem(
                        cardType = CardType.HEADER_ITEM,
                        referenceId = "REFILL_CARD",
                        priority = 41,
                        action = InvokableAction(getString(R.string.txt_dismiss_button)),
                        secondAction = NavAction(
                            actionNavId = R.id.demo_to_medFragment,
                            arguments = Bundle().apply {
                                // The med form opens in REFILL_MED mode with this med under
                                // "paramMed".
                                putSerializable(
                                    "paramNew",
                                    MedFormFragment.MedFormStatus.REFILL_MED
                                )
                                putSerializable("paramMed", med)
                            },
                            label = getString(R.string.txt_refill)
                        ),
                        header = CardHeader(headline = getString(R.string.sticky_update_med)),
                        item = CardItem(
                            title = med.displayName,
                            cardImage = CardImage(
                                imageType = CardImageType.ICON_MED,
                                reference = med.morph,
                                primaryColor = med.color,
                                secondaryColor = med.color2
                            ),
                            med = med
                        )
                    )
                }
        )

        // Simple cards go in last, after the header and refill cards.
        if (simpleCards.isNotEmpty()) {
            cardsAdapter.addItems(simpleCards)
        }
    }

    /**
     * Only the dismiss button on a header-item card, that is a refill card, is handled here; all
     * other clicks are ignored.
     */
    override fun onItemClick(item: CardTemplate, id: Int) {
        val card = item as CardTemplate
        when {
            card is CardHeaderItem && id == R.id.card_action_btn -> {
                //dismiss card
                cardsAdapter.cards.remove(card)
                // The item is removed from the adapter's list directly, so the whole list is
                // refreshed rather than a single row.
                cardsAdapter.notifyDataSetChanged()
                // The med name is recorded in Session so the next loadCards filters this refill
                // card out; a card without a med or med name is still removed, but nothing is
                // recorded.
                card.item.med?.name?.let { headerItemKey ->
                    Session.markMedAsRefillDismissed(headerItemKey)
                }
            }
        }
    }

    /**
     * Acts only on program message cards; dismissals of other card types are ignored.
     */
    override fun onDismissClick(item: CardTemplate) {
        val card = item
        if (card.cardType == CardType.PROGRAM_MESSAGE) {
            // The referenceId must hold a decimal integer, because it is parsed with toInt; a null
            // referenceId posts null.
            dismissedMessageId.value = card.referenceId?.toInt()
        }
    }

    companion object {
        /**
         * Used as the starting unreadCount and as the "no messages" count in loadCards.
         */
        const val defaultIndex = 0
    }
}
