/*
 * Keeps the home screen's vertical list of legacy cards in step with hub programs, pharmacies,
 * medications needing updates and user settings. refreshCards runs on every resume and on each
 * DataRefreshEvent delivered on the main thread. It inflates new hub, radar and pharmacy cards,
 * places them above the cards that precede the schedule card, refreshes the remaining cards and
 * removes dismissible ones that ask to be hidden. A map of per-card enabled flags starts from
 * fixed defaults, is narrowed in onViewCreated and onResume, and is copied into
 * LegacyCardsViewModel's visibility map at the end of onResume.
 */
package com.lorvarex.features.home.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import app.home.observers.LegacyCardListObserver
import app.home.observers.OnboardingStateObserver
import app.home.observers.SavingsCardsObserver
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.events.DataRefreshEvent
import com.lorvarex.features.home.viewmodels.LegacyCardsViewModel
import com.lorvarex.globals.enums.CaregiverState
import com.lorvarex.globals.enums.Feature
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.struct.Session
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.fragments.BaseMangoFragment
import com.lorvarex.ui.views.cards.BaseCardView
import com.lorvarex.ui.views.cards.BaseDismissibleCardView
import com.lorvarex.ui.views.cards.CareRecipientsCardView
import com.lorvarex.ui.views.cards.HubEnrollmentCardView
import com.lorvarex.ui.views.cards.HubPrescriptionCardView
import com.lorvarex.ui.views.cards.PharmacyRefillCardView
import com.lorvarex.ui.views.cards.PharmacyUpdateCardView
import com.lorvarex.ui.views.cards.ScheduleCardView
import com.lorvarex.ui.views.cards.StatusTrackerCardView
import com.lorvarex.ui.views.cards.UpdateMedCardView
import com.lorvarex.viewmodels.PartnerProgramViewModel
import com.lorvarex.viewmodels.hub.HubViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LegacyCardListFragment : BaseMangoFragment() {
    /**
     * Keys shared by cardStates and the view model's cardVisibility map; onResume writes one
     * visibility entry per key.
     */
    enum class LegacyCardsTypes { CARE_RECIPENT, FRIENDS, SAVINGS, HISTORY, POINTS_RAFFLE, POINTS, PRESCRIPTIONS, SCHEDULE, MY_MEDS }

    lateinit var cardsLayout: LinearLayout

    /**
     * Per-card enabled flags for this fragment instance: onViewCreated may switch CARE_RECIPENT
     * off, onResume sets FRIENDS from the user level, and refreshCards reads only CARE_RECIPENT.
     */
    var cardStates = createDefaultCardStates()

    /**
     * Taken from the host activity in onCreate; while it is null, refreshCards adds no hub cards.
     */
    var hubViewModel: HubViewModel? = null

    /**
     * One lazily created instance is reused on every resume, and LiveData ignores a repeat observe
     * call for an observer already attached to the same owner, so resuming again does not stack
     * observers.
     */
    private val savingsCardsObserver by lazy { SavingsCardsObserver(this) }

    /**
     * Builds a new map on each call, so the copy compared in onResume keeps the defaults whatever
     * has been written into cardStates; only the first four cards are enabled by default.
     */
    fun createDefaultCardStates() = mutableMapOf(
            LegacyCardsTypes.CARE_RECIPENT to true,
            LegacyCardsTypes.FRIENDS to true,
            LegacyCardsTypes.SAVINGS to true,
            LegacyCardsTypes.HISTORY to true,
            LegacyCardsTypes.POINTS_RAFFLE to false,
            LegacyCardsTypes.POINTS to false,
            LegacyCardsTypes.PRESCRIPTIONS to false,
            LegacyCardsTypes.SCHEDULE to false,
            LegacyCardsTypes.MY_MEDS to false
    )

    // MARK: BaseMangoFragment overrides
    override fun getViewModel(): ViewModel = obtainViewModel(LegacyCardsViewModel::class.java)

    override fun isElevated(): Boolean =
        true
    override fun isToolbarShown(): Boolean =
        false

    override fun getTitle(): String =
        getString(R.string.title_today)

    override fun isBackButtonShown(): Boolean =
        true

    override fun getLayoutResId(): Int =
        R.layout.fragment_legacy_card_list

    // MARK: Fragment overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MangoApp.instance.component.inject(this)
        val partnerProgramViewModel = (activity as BaseActivity).getViewModel(PartnerProgramViewModel::class.java)
        // The cast requires the host activity to be a BaseActivity.
        hubViewModel = (activity as BaseActivity).getViewModel(HubViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize variables
        cardsLayout = view.findViewById(R.id.cards_layout)

        // set the observers for card states
        PartnerProgramManager.filteredProgramMessages.observe(viewLifecycleOwner, LegacyCardListObserver.INSTANCE)

        MangoORM.getUser().getOnboardingStateMutableLiveData().observe(viewLifecycleOwner, OnboardingStateObserver(this))

        // Example: with IntroduceCareGiver enabled but the caregiver state Disabled, the second
        // test is true, CARE_RECIPENT becomes false and refreshCards hides any
        // CareRecipientsCardView.
        if (!Feature.IntroduceCareGiver.isEnabled || MangoORM.getUser().getCaregiverState() == CaregiverState.Disabled) {
            cardStates[LegacyCardsTypes.CARE_RECIPENT] = false
        }
    }

    override fun onResume() {
        super.onResume()

        refreshCards()

        // Example: a level 1 user gets FRIENDS false, a level 2 user gets true.
        cardStates[LegacyCardsTypes.FRIENDS] = MangoORM.getUser().getLevel() > 1

        if (MangoORM.getUser().isCopay()) {
            PartnerProgramManager.savingsCards.observe(viewLifecycleOwner, savingsCardsObserver)
        }

        // A card is visible only if it is enabled by default and in the current card states
        val defaultCardStates = createDefaultCardStates()
        // Example: POINTS is false in the defaults, so its visibility stays false even if
        // cardStates holds true, while FRIENDS for a level 2 user is true in both maps and becomes
        // visible.
        cardStates.forEach { obtainViewModel(LegacyCardsViewModel::class.java).cardVisibility[it.key] = defaultCardStates[it.key] == true && it.value }
    }

    /**
     * Looks only at direct children of the layout, so an UpdateMedCardView nested inside a child
     * layout is not counted.
     */
    private fun hasRadarCard(linearLayout: LinearLayout): Boolean {
        for (i in 0 until linearLayout.childCount) {
            if (UpdateMedCardView::class.java.isInstance(linearLayout.getChildAt(i))) {
                return true
            }
        }
        return false
    }

    fun refreshCards() {
        // No point in updating if the fragment is no longer visible
        if (activity == null || requireActivity().isFinishing) return
        val activeHubCards: MutableList<View> = mutableListOf()

        MangoORM.getUser()
        // Add all the hub related views to our list
        hubViewModel?.programs?.forEach { program ->
            if (Session.isHubProgramIncomplete(program.activationCode)) {
                val view = HubEnrollmentCardView::class.java.cast(LayoutInflater.from(activity)
                        .inflate(R.layout.layout_hub_enrollment, cardsLayout, false))
                view?.program = program
                activeHubCards.add(view!!)
            } else { // if not incomplete show hub case tracker
                val view = StatusTrackerCardView::class.java.cast(LayoutInflater.from(activity)
                        .inflate(R.layout.layout_status_tracker_wrapper, cardsLayout, false))
                view?.program = program

                activeHubCards.add(view!!)

                val prescriptionsCardView = HubPrescriptionCardView::class.java.cast(LayoutInflater.from(activity)
                        .inflate(R.layout.layout_hub_prescription_wrapper, cardsLayout, false))
                prescriptionsCardView?.program = program

                activeHubCards.add(prescriptionsCardView!!)
            }
        }

        // Added only when no radar card is already in the layout and at least one medication needs
        // an update, so repeated refreshes do not stack copies.
        if (!hasRadarCard(cardsLayout)
                && !UpdateMedCardView.getMedsNeedingUpdate().isEmpty()) {
            val view = LayoutInflater.from(activity)
                    .inflate(R.layout.view_card_update_med, cardsLayout, false)
            activeHubCards.add(view)
        }
        // One refill card per pharmacy and one update card per candidate pharmacy, each known by
        // the tag its setter gives it; shouldHide below drops those with nothing to show.
        for (pharmacy in MangoORM.getUser().getPharmacies()) {
            if (cardsLayout.findViewWithTag<View>("pharmacy_" + pharmacy.iden) != null) continue
            val view = LayoutInflater.from(activity).inflate(R.layout.view_card_pharmacy_refill, cardsLayout, false) as PharmacyRefillCardView
            view.setPharmacy(pharmacy)
            activeHubCards.add(view)
        }
        for (data in Session.candidatePharmacyCardData) {
            val view = LayoutInflater.from(activity).inflate(R.layout.view_card_pharmacy_update, cardsLayout, false) as PharmacyUpdateCardView
            view.setData(data)
            // The card has to be inflated and given its data before the check, so a card whose tag
            // is already present is built and then simply not added.
            if (cardsLayout.findViewWithTag<View>(view.tag) == null) activeHubCards.add(view)
        }
        // If we have hub related responses and/or radar add them into the main harness
        if (activeHubCards.isNotEmpty()) {
            // Push the non hub related cards below the hub related cards
            var i = 0
            // Walks from the top up to the first ScheduleCardView; old hub cards in that range are
            // dropped because fresh ones were just inflated, and any other card is appended after
            // the new ones. Example: children [old tracker, care recipients, schedule, X] with new
            // [enrollment, tracker] stop at i = 2, and the layout becomes [enrollment, tracker,
            // care recipients, schedule, X]. Without a schedule card the whole layout is rebuilt.
            while (i < cardsLayout.childCount) {
                val moveViewToBottom = cardsLayout.getChildAt(i)
                if (moveViewToBottom is ScheduleCardView) {
                    break
                }
                if (!((moveViewToBottom is StatusTrackerCardView)
                                || (moveViewToBottom is HubPrescriptionCardView)
                                || (moveViewToBottom is HubEnrollmentCardView))) {
                    activeHubCards.add(moveViewToBottom)
                }
                i++
            }
            // remove all old views and add cached views
            cardsLayout.removeViews(0, i)
            var j = 0
            val sizeOfList = activeHubCards.size
            while (j < sizeOfList) {
                cardsLayout.addView(activeHubCards[j], j)
                j++
            }
        }

        // Collect the dismissible cards that should be hidden and refresh the others
        val radarWidgetViewList: MutableList<View> = mutableListOf()

        // Hidden cards are only collected here and removed after the loop, because removing by
        // index while iterating would shift later children and skip some.
        for(i in 0 until cardsLayout.childCount){
            val child = cardsLayout.getChildAt(i)
            // The care recipients card follows the caregiver setting and feature flag read in onViewCreated.
            if (child is CareRecipientsCardView) child.visibility = if (cardStates[LegacyCardsTypes.CARE_RECIPENT] == true) View.VISIBLE else View.GONE
            if (child is BaseDismissibleCardView && child.shouldHide()) {
                radarWidgetViewList.add(child)
            }
            else if (child is BaseCardView) {
                child.refresh()
            }
            else if (child is LinearLayout) {
                for(j in 0 until child.childCount){
                    val innerChild = child.getChildAt(j)
                    if (innerChild is BaseCardView) {
                        innerChild.refresh()
                    }
                }
            }
        }
        // Remove the hidden cards from the cardsLayout
        radarWidgetViewList.forEach { 
            widgetView -> cardsLayout.removeView(widgetView) 
        }
    }

    // MARK: EventBus consumers
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataRefreshed(event: DataRefreshEvent?) {
        // Delivered on the main thread, which refreshCards needs because it inflates, moves and
        // removes views.
        refreshCards()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
