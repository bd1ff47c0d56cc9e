/*
 * Shows the case status tracker for one hub program, identified by an activation code from the
 * "ac" argument or, failing that, the value already held in hubActivationCode. onViewCreated
 * passes the code to HubViewModel, logs an appearance event, sets up the tracker list and the
 * view-meds link, and asks PartnerProgramManager to activate the code through the app's API
 * client. It then observes the tracker configs, tracker text and latest partner message for that
 * code. With no code, activation, the view model update and the message observer are skipped,
 * while the analytics event still fires with a null code.
 */
package com.lorvarex.features.home.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.observers.PartnerMessageObserver
import app.home.observers.StatusTrackerConfigObserver
import app.home.observers.StatusTrackerTextObserver
import app.home.observers.ViewMedsClickListener
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.networking.MangoApiClient
import com.lorvarex.ui.adapters.StatusTrackerAdapter
import com.lorvarex.ui.fragments.BaseMangoFragment
import com.lorvarex.viewmodels.PartnerProgramViewModel
import com.lorvarex.viewmodels.hub.HubViewModel

class StatusTrackerFragment : BaseMangoFragment() {
    override fun isElevated(): Boolean =
        true

    override fun isToolbarShown(): Boolean =
        true

    override fun getTitle(): String =
        getString(R.string.status_tracker_title)

    override fun getLayoutResId(): Int =
        R.layout.fragment_status_tracker

    override fun isBackButtonShown(): Boolean =
        false

    /**
     * Public so it can be set before the view is created; a non-null "ac" argument takes
     * precedence over it.
     */
    var hubActivationCode: String? = null

    override fun getViewModel(): HubViewModel = obtainViewModel(HubViewModel::class.java)

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var partnerProgramViewModel: PartnerProgramViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // get data from arguments
        hubActivationCode = arguments?.getString("ac") ?: hubActivationCode
        hubActivationCode?.let { getViewModel().setActivationCode(it) }

        Analytics(Event.TcCaseStatusTrackerAppeared).withHubActivationCode(hubActivationCode).capture()

        // The non-null assertions require the layout to contain healthCardTextview and
        // trackerRecyclerView.
        this.view?.findViewById<TextView>(R.id.healthCardTextview)!!.setOnClickListener(ViewMedsClickListener(this))

        // Configure adapter view recycler
        this.view?.findViewById<RecyclerView>(R.id.trackerRecyclerView)!!.adapter = StatusTrackerAdapter()
        this.view?.findViewById<RecyclerView>(R.id.trackerRecyclerView)!!.layoutManager = LinearLayoutManager(context)

        val client: MangoApiClient = MangoApp.instance.component.apiClient
        // Activation runs only when a code is known; null code means no request.
        hubActivationCode?.let { PartnerProgramManager.activateCode(client, it, null) }

        getViewModel().statusTrackerConfigs.observe(viewLifecycleOwner, StatusTrackerConfigObserver(this))
        getViewModel().statusTrackerText.observe(viewLifecycleOwner, StatusTrackerTextObserver(this))

        partnerProgramViewModel = obtainViewModel(PartnerProgramViewModel::class.java)

        hubActivationCode?.let {
            partnerProgramViewModel.latestMessageFor(it).observe(viewLifecycleOwner, PartnerMessageObserver(this))
        }
    }

    companion object
}
