/*
 * Drives the card list on the treatment overview pages and handles clicks on those cards. The init
 * block merges the selected program, that program's med names, the info-page flag and the expanded
 * state into one rebuild step. That step builds one card per program med and passes the list to
 * setCardTemplates, which replaces what cardsAdapter shows. loadStatusCard builds a separate
 * mediator that produces the status tracker card through StatusCardLiveData and stores it in
 * liveDataCache. Card button clicks come back through onItemClick into handleMedButton.
 */
package com.lorvarex.features.home.viewmodels

import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.domain.Program
import com.lorvarex.domain.interfaces.dosageTextWithAlarms
import com.lorvarex.domain.interfaces.lastDoseDate
import com.lorvarex.features.home.domain.Action
import com.lorvarex.features.home.domain.CardHeader
import com.lorvarex.features.home.domain.CardHeaderAction
import com.lorvarex.features.home.domain.CardImage
import com.lorvarex.features.home.domain.CardImageType
import com.lorvarex.features.home.domain.CardItem
import com.lorvarex.features.home.domain.CardTemplate
import com.lorvarex.features.home.domain.CardType
import com.lorvarex.features.home.domain.InvokableAction
import com.lorvarex.features.home.domain.NavAction
import com.lorvarex.features.home.ui.adapters.CardsAdapter
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.ui.adapters.BaseAdapter
import com.lorvarex.ui.fragments.meds.MedFormFragment
import com.lorvarex.util.DateUtil
import com.lorvarex.util.ScheduleUtil
import com.lorvarex.util.StringUtil
import com.lorvarex.viewmodels.PartnerProgramViewModel
import app.viewmodel.mapping.hub.StatusTrackerConfigFunction

class TreatmentOverviewCardListViewModel : ViewModel(), BaseAdapter.OnItemCallbackListener<CardTemplate> {
    var selectedTab: TreatmentOverviewTab? = null
    val selectedMed: MutableLiveData<Med> = MutableLiveData()
    val programLiveData = MutableLiveData<Program?>()
    /**
     * A null program makes the lambda return null, so switchMap drops its current source and the
     * list keeps its last value.
     */
    val programMedNames: LiveData<List<String>> = Transformations.switchMap(programLiveData) {
        it?.let {
            PartnerProgramManager.getProgramMeds(it.activationCode)
        }
    }
    /**
     * The adapter gets this view model as its listener, so card clicks arrive at onItemClick and
     * onDismissClick.
     */
    var cardsAdapter: CardsAdapter = CardsAdapter(ArrayList(), this)
    val canLoadInfoCards = MutableLiveData<Boolean>()
    val expanded = MutableLiveData<Boolean>()
    val infoCardData = MediatorLiveData<Any?>()
    /**
     * Holds built mediators by key. Each call to loadStatusCard replaces the "status" entry, so
     * only the latest program's status mediator is kept here.
     */
    val liveDataCache = HashMap<String, LiveData<*>>()
    /**
     * Always the last list passed to setCardTemplates, which is the only code that assigns it.
     */
    var cardTemplates: List<CardTemplate> = ArrayList()
        private set

    fun toggleExpanded() {
        // A null value counts as false, so the first toggle posts true. postValue delivers later
        // on the main thread, so expanded.value still holds the old value when this returns.
        expanded.postValue(!(expanded.value ?: false))
    }

    /**
     * Archived meds only respond to the lower button, by posting themselves to selectedMed.
     * Take-as-needed meds only respond to the top button, by being set active and showing a toast.
     * Any other med ignores both buttons.
     */
    fun handleMedButton(med: Med, isTopButton: Boolean) {
        if (med.isArchived) {
            if (!isTopButton) {
                selectedMed.postValue(med)
            }
        } else if (med.isTakeAsNeeded) {
            if (isTopButton) {
                ScheduleUtil.setActive(med)
                // Uses the app's current activity as the toast context.
                Toast.makeText(
                    MangoApp.instance.currentActivity,
                    StringUtil.getString(R.string.prn_restarted),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Builds the status tracker card from the program's tracker config and its latest hub message.
     * StatusCardLiveData sets the card once both are there; the fragment starts the cached source
     * by observing it.
     */
    fun loadStatusCard(program: Program) {
        // Program details for this activation code are mapped into a tracker config by
        // StatusTrackerConfigFunction.
        val trackerConfig = Transformations.map(
            PartnerProgramManager.getProgramDetails(program.activationCode), StatusTrackerConfigFunction.instance)
        // Picks the first message for this program whose type parses as a hub message. A null
        // msgType is skipped before parsing, and no match yields null, which StatusCardLiveData
        // ignores.
        val latestMessage = Transformations.map(PartnerProgramManager.programMessages) { messages ->
            messages.firstOrNull { it.activationCode == program.activationCode && it.msgType != null && PartnerProgramViewModel.parseMessageType(it.msgType).isHub }
        }
        val statusCard = StatusCardLiveData(this)
        val statusCardData = MediatorLiveData<Unit>()
        // Each source passes its new value along with the other source's current value. The card
        // is therefore first built when the second value arrives and rebuilt on any later change.
        // Neither source runs until the mediator is observed.
        statusCardData.addSource(trackerConfig) { statusCard(it, latestMessage.value) }
        statusCardData.addSource(latestMessage) { statusCard(trackerConfig.value, it) }
        liveDataCache["status"] = statusCardData
    }

    /**
     * Clears the adapter's cards before adding the new ones, so each call fully replaces the shown
     * list instead of appending to it.
     */
    fun setCardTemplates(templates: List<CardTemplate>) {
        cardTemplates = templates
        cardsAdapter.run {
            cards.clear()
            addItems(templates)
        }
    }

    /**
     * Only the card's action button (R.id.card_action_btn, below the secondary one) maps to the
     * non-top button. Every other view id is handled as the top button. Cards without a med are
     * ignored.
     */
    override fun onItemClick(item: CardTemplate,buttonId: Int) {
        (item as? CardHeaderAction)?.item?.med?.let {
            if (buttonId == R.id.card_action_btn) {
                handleMedButton(it, false)
            } else {
                handleMedButton(it, true)
            }
        }
    }

    override fun onDismissClick(item: CardTemplate) {

    }

    /**
     * load closes over these three locals, and every mediator source updates one of them before
     * calling load. A card list is only built once a program is set, canLoadInfoCards has
     * delivered true and the med name list is non-empty. The sources only fire while infoCardData
     * has an active observer.
     */
    init {

        var isInfoPage = false
        var program: Program? = null
        var programMeds: List<String> = emptyList()

        val load = {
            program?.let { program->
                if (isInfoPage && programMeds.isNotEmpty()) {
                    val cardList = ArrayList<CardTemplate>()
                    val cardListOrdered = ArrayList<CardTemplate>()

                    // Each med name produces exactly one card. A name found in the user's meds
                    // gets a status card in cardList, and an unknown name gets a placeholder in
                    // cardListOrdered. Known meds therefore come first. For example, names [A, B,
                    // C] with only B known give [B card, A placeholder, C placeholder].
                    programMeds.forEach { medName ->
                        val med = MangoORM.getUser().getMedFromName(medName)?.also {
                            // Opens the med form in edit mode for this med.
                            val args = Bundle().apply {
                                putSerializable("paramNew", MedFormFragment.MedFormStatus.EDIT_MED)
                                putSerializable("paramMed", it)
                            }
                            var secondAction: Action? = null
                            // Archived: the main button deletes and a second button navigates to
                            // activate the med again. Take-as-needed: the main button navigates to
                            // the form and a second button takes a dose. Otherwise there is only
                            // the navigation button.
                            val action: Action = if (it.isArchived) {
                                secondAction = NavAction(
                                    actionNavId = R.id.addMed,
                                    arguments = args,
                                    label = StringUtil.getString(R.string.to_info_activate_now)
                                )
                                InvokableAction(label = StringUtil.getString(R.string.delete))
                            } else if (it.isTakeAsNeeded) {
                                secondAction =
                                    InvokableAction(label = StringUtil.getString(R.string.to_info_take_now))
                                NavAction(
                                    actionNavId = R.id.addMed,
                                    arguments = args,
                                    label = StringUtil.getString(R.string.to_info_tan_action)
                                )
                            } else {
                                NavAction(
                                    actionNavId = R.id.addMed,
                                    arguments = args,
                                    label = StringUtil.getString(R.string.to_card_info_action)
                                )
                            }

                            // Archived meds show both the start date and the last dose date; other
                            // meds show only the start date. A missing date is passed as a null
                            // format argument.
                            val cardTitle =
                                if (it.isArchived)
                                    StringUtil.getStringWithArgs(
                                            R.string.stopped_then_resumed,
                                            it.startDate?.toString(DateUtil.mediumDatePattern),
                                            it.lastDoseDate?.toString(DateUtil.mediumDatePattern)
                                        )
                                    else StringUtil.getStringWithArgs(
                                            R.string.started,
                                            it.startDate?.toString(DateUtil.mediumDatePattern)
                                        )


                            val message = StringUtil.getStringWithArgs(
                                R.string.card_med_status,
                                cardTitle,
                                it.dosageTextWithAlarms
                            )

                            val header = StringUtil.getStringWithArgs(
                                R.string.to_card_info_header,
                                it.displayName
                            )
                            val cardHeader = CardHeader(header, null)
                            // The med goes in the last argument; onItemClick reads it back through
                            // item.med to choose the button handling.
                            val cardItem = CardItem(
                                null,
                                message,
                                null,
                                null,
                                null,
                                null,
                                null,
                                it
                            )
                            cardList.add(
                                CardHeaderAction(
                                    cardType = CardType.HEADER_DESCRIPTION_ACTION,
                                    header = cardHeader,
                                    item = cardItem,
                                    action = action,
                                    secondAction = secondAction
                                )
                            )
                        }
                        // also returns null when the name lookup fails, so this branch covers
                        // exactly the names with no user med.
                        if (med == null) {
                            cardListOrdered.add(
                                buildHeaderAction(
                                    medName,
                                    program.activationCode
                                )
                            )
                        }
                    }
                    cardList.addAll(cardListOrdered)
                    if (cardList.isEmpty()) {
                        cardList.add(buildHeaderAction(null, program.activationCode))
                    }
                    setCardTemplates(cardList)
                }
            }
        }

        // The expanded value itself is not used; a change only reruns load with the current
        // locals.
        infoCardData.addSource(expanded) { load() }
        infoCardData.addSource(programLiveData) {
            program = it
            load()
        }
        infoCardData.addSource(programMedNames) {
            programMeds = it
            load()
        }
        infoCardData.addSource(canLoadInfoCards) {
            isInfoPage = it
            load()
        }
    }

    /**
     * Builds a placeholder card that prompts the user to add a med for the program. The activation
     * code response is read once through its current value, so a response that has not loaded yet
     * counts as having no custom scheduling.
     */
    fun buildHeaderAction(medName: String?, activationCode: String): CardHeaderAction {
        val activationCodeResult =
            PartnerProgramManager.getActivationCodeResponse(activationCode).value
        val program = activationCodeResult?.partnerProgram
        val hasCustomScheduling =
            activationCodeResult != null && program != null && program.onboardingConfig != null && program.onboardingConfig?.hasCustomScheduling == true

        var  scheduleFragmentBundle = bundleOf(
            "paramActivationCode" to activationCode
        ).apply {
            putSerializable("paramNew", MedFormFragment.MedFormStatus.NEW_MED)
        }

        // If the drug is found in the apothecary, the form is prefilled with a new Med built from
        // it; otherwise it opens with only the activation code.
        medName?.let {
            MangoORM.getApothecary().getDrugByName(it)?.let {
                scheduleFragmentBundle.putSerializable(
                    "paramMed",
                    Med(it)
                )
            }
        }

        // A null medName gives the generic treatment overview message instead of a message naming
        // the med.
        val message = if (medName == null) {
            StringUtil.getString(R.string.your_treatment_status_overview_to_help_you_fill_and_manage_prescription_refills)
        } else {
            StringUtil.getStringWithArgs(R.string.manage_your_medication, medName)
        }

        // Programs whose onboarding config turns on custom scheduling go to the schedule screen;
        // all others go to the add med form. Both use the same label and bundle.
        val action = if (hasCustomScheduling) {
            NavAction(
                actionNavId = R.id.schedule_med,
                arguments = scheduleFragmentBundle,
                label = StringUtil.getString(R.string.to_card_zero_action)
            )
        } else {
            NavAction(
                actionNavId = R.id.addMed,
                arguments = scheduleFragmentBundle,
                label = StringUtil.getString(R.string.to_card_zero_action)
            )
        }

        val image = CardImage(
            CardImageType.IMAGE_RESOURCE,
            R.drawable.img_medfolder,
            null,
            null,
            null,
            null
        )

        // The header title is empty; this card shows its message through the item and image.
        val header = CardHeader("", null)
        val item = CardItem(
            null,
            message,
            null,
            null,
            null,
            image,
            null
        )
        val cardHeaderAction = CardHeaderAction(
            CardType.HEADER_IMAGE_ACTION,
            header,
            item,
            null,
            0,
            action
        )
        return cardHeaderAction
    }

}
