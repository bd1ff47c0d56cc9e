/*
 * Handles the consent step of hub activation inside the NUX flow. In onViewCreated the consent
 * checkbox view is wired up, the HubViewModel is taken from the hosting activity, and the
 * activation code is copied from the delegate's state for analytics. When the continue action is
 * tapped, the fragment checks the network and the checkbox, then sends patientGiveConsent on an IO
 * thread and handles the result on the main thread. A successful call leads to delegate.onComplete
 * and an error to delegate.onDone. Each decline path logs the same cancel event.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import app.networking.callbacks.HubApiResponseConsumer
import app.networking.callbacks.HubErrorNotifyConsumer
import app.ui.listeners2.HubConsentConfirmClickListener
import app.ui.surveys.listeners.SurveyMultipleChoiceCheckListener
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.nux.NuxDelegate
import com.lorvarex.ui.views.surveys.SurveyMultipleChoiceView
import com.lorvarex.util.Util
import com.lorvarex.viewmodels.hub.HubViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HubConsentFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated, so it must not be read before the view exists.
     */
    lateinit var viewModel: HubViewModel
    /**
     * Read in onViewCreated, so it has to be set before the view is created.
     */
    lateinit var delegate: NuxDelegate
    /**
     * Null until onViewCreated copies it; analytics calls pass it as-is.
     */
    var activationCode: String? = null

    override fun getTitle(): String {
        return ""
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_hub_consent
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_hub_consent, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Logs the cancel event, moves the flow back, and returns true.
     */
    override fun onDeclineTapped(): Boolean {
        Analytics(Event.TcConsentScreenCancelTapped).withHubActivationCode(activationCode).capture()

        delegate.goBack()
        return true
    }

    /**
     * Logs the same cancel event but does no navigation and returns false.
     */
    override fun onDeclineConsumed(): Boolean {
        Analytics(Event.TcConsentScreenCancelTapped).withHubActivationCode(activationCode).capture()

        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            R.id.action_complete_hub_consent -> {
                Analytics(Event.TcConsentScreenContinueTapped).withHubActivationCode(activationCode).capture()

                // When offline, the user sees a toast and the tap is consumed before the checkbox
                // is even checked.
                if (!Util.isNetworkConnected()) {
                    Toast.makeText(getContext(), R.string.networking_internet_offline_done_fail, Toast.LENGTH_LONG).show()
                    return true
                }

                val multipleChoiceView = requireView().findViewById<SurveyMultipleChoiceView>(R.id.view_consent_confirm)

                if (multipleChoiceView.findViewById<CheckBox>(R.id.button_multiple_choice_check).isChecked) {
                    val codeListener = object : HubViewModel.HubApiListener {
                        // Any error, including a null code, leads to onDone rather than
                        // onComplete, so the flow moves on by a different delegate callback.
                        override fun onError(code: Int?) {
                            delegate.onDone()
                        }

                        override fun onComplete() {
                            delegate.onComplete()
                        }
                    }

                    val codeValue = viewModel.selectedActivationCode.value

                    // With no selected code nothing is sent and no message is shown, though the
                    // tap is still reported as handled.
                    if (codeValue != null) {
                        val apiClient = viewModel.apiClient
                        // The safe calls mean that if the service returns null, nothing is
                        // subscribed and neither listener callback fires.
                        apiClient.service.patientGiveConsent(apiClient.getAuthorizationHeader(), codeValue)
                            ?.subscribeOn(Schedulers.io())
                            // HubApiResponseConsumer sets live data, which only the main thread may do.
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe(HubApiResponseConsumer(codeListener), HubErrorNotifyConsumer(codeListener))
                    }
                } else {
                    Toast.makeText(getContext(), R.string.error_consent_checkbox, Toast.LENGTH_LONG).show()
                }

                // True for this action whichever branch ran.
                return true
            }
        }

        return false
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume, since other screens may leave the toolbar elevated.
        setToolbarElevated(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        theme = Theme.White

        // The view's button field is set before the check listener is attached, because the
        // listener is given the view itself.
        requireView().findViewById<SurveyMultipleChoiceView>(R.id.view_consent_confirm).let {
            it.button = it.findViewById(R.id.button_multiple_choice_check)
            it.button.setOnCheckedChangeListener(SurveyMultipleChoiceCheckListener(it))
            it.setText(getString(R.string.hub_consent_button))
        }

        // The cast throws if the fragment is hosted by an activity that is not a BaseActivity.
        viewModel = (activity as BaseActivity).getViewModel(HubViewModel::class.java)

        activationCode = delegate.state.activationCode
        Analytics(Event.TcConsentScreenAppeared).withHubActivationCode(activationCode).capture()

        // A second lookup of the same consent view, used to attach its click listener.
        requireView().findViewById<SurveyMultipleChoiceView>(R.id.view_consent_confirm).listener = HubConsentConfirmClickListener(this)

        setActionBarShown(true)
    }

    companion object
}
