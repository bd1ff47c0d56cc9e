/*
 * Builds the home screen's health cards from the current user's data: one treatment overview card
 * for each partner program with drugs, then separate cards for active meds, active habits,
 * archived meds and archived habits, each added only when it has items. The init block wraps
 * partner program LiveData with Transformations.map and stores the results in liveSources. Those
 * map lambdas run only while something observes the wrapped LiveData, so the header coloring and
 * drug-map caching depend on an outside observer. clearResources empties the adapter and rebuilds
 * every card. It sets dataLoaded, and only after that do later drug-map emissions trigger a
 * rebuild.
 */
package com.lorvarex.features.home.viewmodels

import android.os.Bundle

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.Drug
import com.lorvarex.domain.Habit
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.domain.interfaces.frequencyText
import com.lorvarex.features.home.domain.CardHeader
import com.lorvarex.features.home.domain.CardHeaderItems
import com.lorvarex.features.home.domain.CardImage
import com.lorvarex.features.home.domain.CardImageType
import com.lorvarex.features.home.domain.CardItem
import com.lorvarex.features.home.domain.CardItemLayout
import com.lorvarex.features.home.domain.CardTemplate
import com.lorvarex.features.home.domain.CardType
import com.lorvarex.features.home.domain.NavAction
import com.lorvarex.features.home.ui.adapters.CardsAdapter
import com.lorvarex.globals.enums.Event
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.ui.adapters.BaseAdapter
import com.lorvarex.util.StringUtil
import com.lorvarex.viewmodels.BaseViewModel

import java.util.Collections
import java.util.Locale

/**
 * Acts as the item callback for its own CardsAdapter, but both callbacks are empty; clicks are
 * carried by the NavAction on each card and item.
 */
class MyHealthViewModel : BaseViewModel(), BaseAdapter.OnItemCallbackListener<CardTemplate> {

    // live datas of all sources that are backing the cards
    val liveSources = mutableListOf<LiveData<*>>()
    /**
     * Set at the end of each rebuild: true when at least one card was added, false otherwise.
     */
    val hasCards = ObservableBoolean(false)
    /**
     * The adapter's cards list is the shared state. clearResources fills it, and the program
     * observers in init look up cards in it by referenceId.
     */
    var adapter = CardsAdapter(arrayListOf(), this)
    /**
     * Maps a program token to its drugs. It stays empty until PartnerProgramManager.drugsByProgram
     * emits a non-null map, so the first build can have no treatment cards.
     */
    var drugsByProgramToken: Map<String, List<Drug>> = Collections.emptyMap()
    /**
     * Stays false until clearResources has finished once, so drug-map emissions that arrive before
     * the first build are only cached.
     */
    var dataLoaded = false

    init {
        // keep the drugs by program token up to date, refreshing the cards only once they have been loaded
        val drugsByProgramLiveData = Transformations.map(PartnerProgramManager.drugsByProgram) {
            // A null emission is ignored and the previously cached map is kept.
            it?.let {
                drugsByProgramToken = it
                // Each later emission rebuilds all cards from scratch, including the med and habit
                // cards.
                if (dataLoaded)
                    clearResources()
            }
        }

        // create a live data for each program the user is enrolled for, which colors the matching
        // card's header once the partner program is known
        MangoORM.getUser().getPrograms().forEach { program ->
            val programLiveData =
                Transformations.map(PartnerProgramManager.getActivationCodeResponse(program.activationCode)) { response ->
                    response?.partnerProgram?.let { partnerProgram ->
                        val card = adapter.cards.find { card -> card.referenceId == program.activationCode }
                        // find returns the first card whose referenceId matches the activation
                        // code. If the cards have not been built yet, nothing is recolored here;
                        // clearResources instead applies the color from the cached response.
                        if (card is CardHeaderItems) {
                            // Color.parseColor throws IllegalArgumentException when
                            // backgroundColor is not a color string it can parse.
                            card.header.headlineLines.set(
                                android.graphics.Color.parseColor(partnerProgram.backgroundColor)
                            )
                        }
                    }
                }

            // One wrapped LiveData is created for each program the user has when the view model is
            // created; programs added later get no observer.
            liveSources.add(programLiveData)
        }
        liveSources.add(drugsByProgramLiveData)
    }

    /**
     * Rebuilds every card in a fixed order: treatment overviews, meds, habits, archived meds,
     * archived habits. The drug names collected from treatment plans keep those meds out of the
     * plain med cards.
     */
    override fun clearResources() {
        adapter.cards.clear()
        // Collects the drug names of every program with a non-empty drug list, even when its
        // program is not found or its card is not added. For example, token A with [X, Y] and
        // token B with [] gives ["X", "Y"].
        val medsInATreatmentPlan = drugsByProgramToken.entries.flatMap { (token, drugs) ->
            // build a treatment overview card for each program that has drugs
            if (drugs.isNotEmpty()) {
                val treatmentPlanItems = mutableListOf<CardItem>()
                val treatmentOverviewNavArgs = Bundle()
                // With no program for the token, no card is built, but the drug names are still
                // returned and still excluded below.
                val program = MangoORM.getUser().getProgramForToken(token)
                if (program != null) {
                    treatmentOverviewNavArgs.putSerializable("treatment_overview_program", program)
                    val analyticsEvent =
                        Analytics(Event.TcTreatmentOverviewTapped).withHubActivationCode(program.activationCode)
                    val action = NavAction(R.id.programDetailsDialogFragment, treatmentOverviewNavArgs, analyticsEvent = analyticsEvent)

                    for (drug in drugs) {
                        // Each drug defaults to red "no longer planned" text. Both are replaced
                        // when an active med with the same name exists.
                        var descriptionText = StringUtil.getString(R.string.card_med_no_longer_planned)
                        var colorResource = R.color.red
                        // style the item by whether the drug is one of the user's active meds
                        val relevantMed = MangoORM.getUser().activeMeds.find { it.name == drug.name }
                        if (relevantMed != null) {
                            colorResource = R.color.black
                            descriptionText = relevantMed.medsRemainingText
                        }

                        treatmentPlanItems.add(
                            CardItem(
                                drug.name,
                                descriptionText,
                                null,
                                cardItemLayout = CardItemLayout.LEFT_IMAGE,
                                colorDescriptionRes = colorResource,
                                cardImage = CardImage(
                                    imageType = CardImageType.ICON_MED,
                                    reference = drug.morph,
                                    primaryColor = drug.color,
                                    secondaryColor = drug.color2
                                ),
                                navAction = action
                            )
                        )
                    }
                    val card = CardHeaderItems(
                        referenceId = program.activationCode,
                        priority = 0,
                        cardType = CardType.HEADER_ICON_ITEMS,
                        action = action,
                        header = CardHeader(StringUtil.getString(R.string.treatment_overview), null),
                        items = treatmentPlanItems
                    )
                    // Reads only the cached response value. If the partner program is not known
                    // yet, this card is left out until a later rebuild.
                    val response = PartnerProgramManager.getActivationCodeResponse(program.activationCode).value
                    val partnerProgram = response?.partnerProgram
                    if (partnerProgram != null) {
                        card.header.headlineLines.set(android.graphics.Color.parseColor(partnerProgram.backgroundColor))
                        adapter.addItem(card)
                    }
                }
                // Drugs with a null name are dropped from the exclusion list.
                return@flatMap drugs.map { it.name }.filterNotNull()
            }
            // Programs with no drugs contribute no names.
            return@flatMap listOf()
        }
        val standardCardType = CardType.HEADER_ITEMS

        val activeMeds = mutableListOf<Med>()
        // A med whose name is in a treatment plan appears only in that plan's card, not in this
        // list.
        MangoORM.getUser().availableMeds.forEach {
            if (!medsInATreatmentPlan.contains(it.name)) {
                activeMeds.add(it)
            }
        }
        // true shows each med's remaining text as its description.
        val medCards = buildMedCards(activeMeds, true)
        if (medCards.isNotEmpty()) {
            adapter.addItem(
                CardHeaderItems(
                    referenceId = "MEDS",
                    priority = 1,
                    cardType = standardCardType,
                    action = null,
                    header = CardHeader(headline = StringUtil.getString(R.string.header_meds_card)),
                    items = medCards
                )
            )
        }
        // Habits are not filtered against treatment plans.
        val activeHabits = MangoORM.getUser().activeHabits
        val habitCards = buildHabitCards(activeHabits, true)
        if (habitCards.isNotEmpty()) {
            adapter.addItem(
                CardHeaderItems(
                    referenceId = "HABITS",
                    priority = 2,
                    cardType = standardCardType,
                    action = null,
                    header = CardHeader(StringUtil.getString(R.string.header_habits_card), null),
                    items = habitCards
                )
            )
        }
        val inActiveMeds = mutableListOf<Med>()
        // Archived meds use the same exclusion by name as active ones.
        MangoORM.getUser().archivedMeds.forEach {
            if (!medsInATreatmentPlan.contains(it.name)) {
                inActiveMeds.add(it)
            }
        }
        // false omits the remaining-count description for archived meds.
        val inactiveMedCards = buildMedCards(inActiveMeds, false)
        if (inactiveMedCards.isNotEmpty()) {
            adapter.addItem(
                CardHeaderItems(
                    referenceId = "ARCHIVED_MEDS",
                    priority = 3,
                    cardType = standardCardType,
                    action = null,
                    header = CardHeader(StringUtil.getString(R.string.header_archived_meds_card), null),
                    items = inactiveMedCards
                )
            )
        }
        val inActiveHabits = MangoORM.getUser().archivedHabits
        // false omits the frequency description for archived habits.
        val inactiveHabitCards = buildHabitCards(inActiveHabits, false)
        if (inactiveHabitCards.isNotEmpty()) {
            adapter.addItem(
                CardHeaderItems(
                    referenceId = "ARCHIVED_HABITS",
                    priority = 4,
                    cardType = standardCardType,
                    action = null,
                    header = CardHeader(StringUtil.getString(R.string.header_archived_habits_card), null),
                    items = inactiveHabitCards
                )
            )
        }
        hasCards.set(adapter.itemCount > 0)
        hasCards.set(adapter.itemCount > 0)
        // From here on, every drug-map emission triggers a full rebuild.
        dataLoaded = true

    }

    /**
     * Returns one item per habit in input order, or an empty list for no habits. Each item opens
     * the habit dialog with the habit serialized under the "habit" key.
     */
    fun buildHabitCards(habits: List<Habit>, showFrequency: Boolean): MutableList<CardItem> {
        val habitCards = mutableListOf<CardItem>()
        habits.forEach { habit ->
            val habitNavArgs = Bundle()
            habitNavArgs.putSerializable("habit", habit)
            val action = NavAction(R.id.viewHabitDialogFragment, habitNavArgs)
            habitCards.add(
                CardItem(
                    habit.displayName,
                    if (showFrequency) habit.frequencyText.capitalize(Locale.ROOT) else null,
                    null,
                    cardItemLayout = CardItemLayout.LEFT_IMAGE,
                    colorDescriptionRes = null,
                    cardImage = CardImage(CardImageType.IMAGE_RESOURCE, habit.habitType.drawableResId, null, null, null, null),
                    navAction = action
                )
            )
        }
        return habitCards
    }

    /**
     * Returns one item per med in input order. Each item opens the med dialog with the med
     * serialized under "med" and draws the med's morph in its two colors.
     */
    fun buildMedCards(activeMeds: MutableList<Med>, showRemaining: Boolean): MutableList<CardItem> {
        val medCards = mutableListOf<CardItem>()
        activeMeds.forEach { med ->
            val medNavArgs = Bundle()
            medNavArgs.putSerializable("med", med)
            val action = NavAction(R.id.viewMedDialogFragment, medNavArgs)
            medCards.add(
                CardItem(
                    med.displayName.lowercase(Locale.getDefault()).capitalize(Locale.getDefault()),
                    if (showRemaining) med.medsRemainingText else null,
                    null,
                    cardItemLayout = CardItemLayout.LEFT_IMAGE,
                    colorDescriptionRes = null,
                    cardImage = CardImage(
                        imageType = CardImageType.ICON_MED,
                        reference = med.morph,
                        primaryColor = med.color,
                        secondaryColor = med.color2
                    ),
                    navAction = action
                )
            )
        }
        return medCards
    }

    /**
     * Dismissing a card has no effect here.
     */
    override fun onDismissClick(item: CardTemplate) {
    }

    override fun onItemClick(item: CardTemplate, position: Int) {
        // Not needed for this view --> We need to put the click listeners on the individual items
        // inside this view.
    }

    companion object {
        const val defaultState = 0
    }

}
