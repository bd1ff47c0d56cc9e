/*
 * Drives the Today screen by wiring LiveData from TodayViewModel, PartnerProgramManager and the
 * user's onboarding state to observers bound to the view lifecycle. It also fetches featured
 * products for the user's level on an IO thread and delivers them on the main thread. The fetch's
 * Disposable is held so a new fetch disposes the previous one, and onDestroyView disposes it with
 * the view. Each resume reloads program messages and partner programs when the user has programs,
 * reloads cards when the unread count changed, and picks a greeting from the hour of day.
 */
package com.lorvarex.features.home.ui.fragments

import android.os.Bundle
import android.view.View
import app.home.observers.DemoConfigObserver
import app.home.observers.FeaturedProductConsumer
import app.home.observers.PartnerPointsObserver
import app.home.observers.TodayActionObserver
import app.home.observers.TodayCardsObserver
import app.home.observers.TodayErrorConsumer
import app.home.observers.TodayRefreshObserver
import app.home.observers.TodayUnitObserver
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.features.home.viewmodels.TodayViewModel
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.networking.MangoApiClient
import com.lorvarex.ui.fragments.BaseMangoFragment
import com.lorvarex.viewmodels.PartnerProgramViewModel
import com.lorvarex.viewmodels.hub.HubViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject

class TodayFragment : BaseMangoFragment() {
    /**
     * Filled by the injection in onCreate, so it must not be read before onCreate runs.
     */
    @Inject
    lateinit var apiClient: MangoApiClient
    var partnerProgramViewModel: PartnerProgramViewModel? = null
    private var featuredProductsDisposable: Disposable? = null

    override fun isElevated(): Boolean =
        true
    override fun isToolbarShown(): Boolean =
        false

    override fun getTitle(): String =
        getString(R.string.title_today)

    override fun isBackButtonShown(): Boolean =
        true

    override fun getLayoutResId(): Int =
        R.layout.fragment_today

    override fun getViewModel(): TodayViewModel {
        return obtainViewModel(TodayViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MangoApp.instance.component.inject(this)
        partnerProgramViewModel = obtainViewModel(PartnerProgramViewModel::class.java)
        val hubPartnerProgramViewModel = obtainViewModel(HubViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // actionId carries destination ids to navigate to; dismissedMessageId the ids of dismissed
        // program message cards.
        getViewModel().actionId.observe(viewLifecycleOwner, TodayActionObserver(this))
        getViewModel().dismissedMessageId.observe(viewLifecycleOwner, PartnerPointsObserver(this))

        // Listen to cards events
        PartnerProgramManager.filteredProgramMessages.observe(viewLifecycleOwner, TodayCardsObserver(this))

        MangoORM.getUser().getOnboardingStateMutableLiveData().observe(viewLifecycleOwner, TodayRefreshObserver(this))

        // Get featured products
        featuredProductsDisposable?.dispose()
        featuredProductsDisposable = apiClient.fetchAllProducts(MangoORM.getUser().getLevel())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FeaturedProductConsumer(this), TodayErrorConsumer.INSTANCE)

        // Listen to demo mode
        PartnerProgramManager.demoConfig.observe(viewLifecycleOwner, DemoConfigObserver(this))


        getViewModel().resultSource.observe(viewLifecycleOwner, TodayUnitObserver.INSTANCE)
    }

    override fun onResume() {
        super.onResume()

        // Users with no programs skip both network loads.
        if (MangoORM.getUser().getPrograms().size > 0) {
            PartnerProgramManager.loadProgramMessages(apiClient)
            PartnerProgramManager.loadPartnerPrograms(apiClient)
        }

        // Compares the stored unread count with a fresh one; the adapter's cards are cleared first
        // so loadCards starts from an empty list.
        if (getViewModel().unreadCount != getViewModel().getUnreadMessageCount()) {
            val viewModel = getViewModel()
            viewModel.cardsAdapter.cards.clear()
            viewModel.loadCards()
        }

        // Update greeting
        val greeting = TodayViewModel.Greeting.GOOD_EVENING
        // HOUR_OF_DAY ranges 0 to 23, so exactly one branch matches. Example: hour 3 and hour 20
        // both give GOOD_EVENING, hour 9 GOOD_MORNING, hour 13 GOOD_AFTERNOON.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        if (hour in 0..4) {
            getViewModel().updateGreeting(greeting)
        } else if (hour in 5..11) {
            getViewModel().updateGreeting(TodayViewModel.Greeting.GOOD_MORNING)
        } else if (hour in 12..16) {
            getViewModel().updateGreeting(TodayViewModel.Greeting.GOOD_AFTERNOON)
        } else if (hour in 17..23) {
            getViewModel().updateGreeting(greeting)
        }
    }

    override fun onDestroyView() {
        // Disposing before super and clearing the field stops a pending fetch from reaching a
        // fragment whose view is gone.
        featuredProductsDisposable?.dispose()
        featuredProductsDisposable = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
