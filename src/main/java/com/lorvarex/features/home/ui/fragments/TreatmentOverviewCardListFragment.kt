/*
 * Builds the card list for one tab of a treatment overview screen. It reads the tab from the
 * arguments and picks a card source by the ordinal of the tab's fragment type. Depending on that
 * type, it either asks the view model to load cards, hands it a fixed template list, or stores
 * lazy Transformations in the view model's liveDataCache. The view model's live data is then
 * observed against the view lifecycle: infoCardData, every cached entry, and then selectedMed.
 */
package com.lorvarex.features.home.ui.fragments

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Transformations

import com.lorvarex.R
import com.lorvarex.features.home.domain.CardFooter
import com.lorvarex.features.home.domain.CardHeader
import com.lorvarex.features.home.domain.CardImage
import com.lorvarex.features.home.domain.CardImageType
import com.lorvarex.features.home.domain.CardItem
import com.lorvarex.features.home.domain.CardItemLayout
import com.lorvarex.features.home.domain.CardSimpleItem
import com.lorvarex.features.home.domain.CardTemplate
import com.lorvarex.features.home.domain.CardType
import com.lorvarex.features.home.domain.NavAction
import app.home.transforms.CardListBuilder
import app.home.transforms.ChartCardBuilder
import app.home.transforms.FooterFunction
import com.lorvarex.features.home.viewmodels.TreatmentOverviewCardListViewModel
import com.lorvarex.features.home.viewmodels.TreatmentOverviewTab
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.ui.fragments.BaseMangoFragment
import com.lorvarex.util.StringUtil

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import app.home.observers.TreatmentMedObserver
import app.home.observers.TreatmentOverviewObserver
import app.home.observers.TreatmentOverviewRefreshObserver

class TreatmentOverviewCardListFragment : BaseMangoFragment() {
    companion object {
        const val ZERO_INDEX = 0
    }

    override fun getViewModel(): TreatmentOverviewCardListViewModel =
        obtainViewModel(TreatmentOverviewCardListViewModel::class.java)

    override fun getTitle(): String =
        ""

    override fun isElevated(): Boolean =
        false

    override fun getLayoutResId(): Int =
        2131493034

    override fun isBackButtonShown(): Boolean =
        false

    /**
     * The custom getter ignores the backing field and yields null, so a value assigned here is
     * never read back.
     */
    override var systemBarColor: Int? = null
        get() = null

    override var toolbarColor: Int? = null
        get() = null

    override var textColor: Int? = null
        get() = null

    val navigationBarColor: Int?
        get() = null

    override fun isToolbarShown(): Boolean =
        false

    /**
     * The flat toolbar is reapplied on every resume, not only at creation, so it is flat again
     * whenever this fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        setToolbarElevated(false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel()
        // A missing bundle or key gives null, which skips the whole when block, but the observers
        // below still run. The tab is stored on the view model before branching, so view model
        // code run inside the branches can read it.
        val selectedTab = arguments?.getSerializable("treatment_overview_tab") as TreatmentOverviewTab?
        viewModel.selectedTab = selectedTab
        if (selectedTab != null) {
            // Cases follow the declaration order of the tab's fragment type
            when (selectedTab.treatmentOverviewFragmentType.ordinal) {
                // This type needs a program; a null program loads no status card.
                0 -> selectedTab.program?.let { program ->
                    viewModel.loadStatusCard(program)
                }
                // This type needs no program. It is one fixed card that navigates to
                // mainMapActivity, with its text and image taken from resources by id.
                1 -> {
                    viewModel.setCardTemplates(
                        mutableListOf<CardTemplate>(
                            CardSimpleItem(
                                null,
                                CardType.ITEM_LEFT_IMAGE,
                                0,
                                NavAction(R.id.mainMapActivity, null),
                                cardItem = CardItem(
                                    StringUtil.getString(2131822186),
                                    StringUtil.getString(2131822187),
                                    null,
                                    CardItemLayout.LEFT_IMAGE,
                                    null,
                                    CardImage(CardImageType.IMAGE_RESOURCE, 2131231173, null, null, null, null),
                                    null
                                )
                            )
                        )
                    )
                }
                2 -> {
                    selectedTab.program?.let { program ->
                        val bundle = Bundle()
                        // The activation code travels in this bundle under "hub_list" and reaches
                        // the cards only through CardListBuilder.
                        bundle.putSerializable("hub_list", program.activationCode)
                        val header = CardHeader(StringUtil.getString(R.string.to_card_header), null)
                        val cardTopper = ArrayList<CardItem>()

                        // Patient details and the activation response below are both looked up by
                        // the same activation code.
                        val list = PartnerProgramManager.getPatientDetails(program.activationCode)

                        // shared between both transformations, which may replace the footer
                        val cardFooter = Ref.ObjectRef<CardFooter?>()
                        // The footer starts with empty text, so CardListBuilder finds a non-null
                        // footer even if FooterFunction has not yet replaced it.
                        cardFooter.element = CardFooter("")

                        // Transformations.map is lazy: neither mapping runs until it is observed,
                        // which happens in the loop over liveDataCache below.
                        val liveData =
                            Transformations.map(PartnerProgramManager.getActivationCodeResponse(program.activationCode),
                                FooterFunction(cardFooter, viewModel))

                        val newPatientDetails =
                            Transformations.map(list, CardListBuilder(bundle, header, cardTopper,
                                cardFooter, viewModel, program))

                        viewModel.liveDataCache["presc2"] = liveData
                        viewModel.liveDataCache["presc"] = newPatientDetails
                    }
                }
                3 -> {
                    // A fresh list is made on each view creation and filled only through
                    // ChartCardBuilder. When the program is null it stays empty and unused.
                    val dataObject = ArrayList<CardTemplate>()
                    selectedTab.program?.let { program ->
                        val medDetails = PartnerProgramManager.getProgramMeds(program.activationCode)
                        val newLiveData = Transformations.map(medDetails, ChartCardBuilder(dataObject, viewModel))
                        viewModel.liveDataCache["charts"] = newLiveData
                    }
                }
                4 -> {
                    // postValue applies these values later on the main thread, so code that
                    // toggleExpanded runs at once may still see the earlier values.
                    viewModel.programLiveData.postValue(selectedTab.program)
                    viewModel.canLoadInfoCards.postValue(true)
                    // Reruns the info-card load through the expanded source.
                    viewModel.toggleExpanded()
                }
                // This type adds no cards of its own; only the shared observers below act.
                5 -> {
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // This is observed for every tab type, and also when no tab was passed.
        viewModel.infoCardData.observe(viewLifecycleOwner, TreatmentOverviewRefreshObserver.INSTANCE)

        // This loop must come after the when block, because it only observes entries already in
        // liveDataCache. Observing them is what starts the lazy mappings.
        viewModel.liveDataCache.values.forEach {
            it.observe(viewLifecycleOwner, TreatmentOverviewObserver.INSTANCE)
        }
        // The observer is given this fragment, so its reaction to a selected med can act on the
        // fragment.
        viewModel.selectedMed.observe(viewLifecycleOwner, TreatmentMedObserver(this))
    }
}
