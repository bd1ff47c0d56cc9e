/*
 * Shows the onboarding completion summary. When the view is created it copies the activation code
 * from the delegate state, logs a completion-appeared event, shows the action bar with the white
 * theme, and gives the done button a HubSummaryDoneClickListener built with this fragment. The
 * delegate must be set before the view is created.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.ui.listeners2.HubSummaryDoneClickListener
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.activities.NuxActivity
import com.lorvarex.ui.nux.NuxDelegate
import com.lorvarex.viewmodels.hub.HubViewModel
import com.trello.rxlifecycle2.android.FragmentEvent

class HubSummaryFragment : BaseFragment() {
    override fun getLayoutResId() = R.layout.fragment_hub_summary
    override fun getTitle(): String = ""
    lateinit var delegate: NuxDelegate
    /**
     * Stays null until onViewCreated fills it from the delegate state, and the delegate's value
     * may itself be null.
     */
    var activationCode: String? = null

    override fun onResume() {
        super.onResume()
        setToolbarElevated(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activationCode = delegate.state.activationCode
        Analytics(Event.TcOnboardingCompletionAppeared).withHubActivationCode(activationCode).capture()
        setActionBarShown(true)
        theme = Theme.White
        (activity as NuxActivity).getViewModel(HubViewModel::class.java)
        view.findViewById<Button>(R.id.doneButton).setOnClickListener(HubSummaryDoneClickListener(this))
    }

    companion object
}
