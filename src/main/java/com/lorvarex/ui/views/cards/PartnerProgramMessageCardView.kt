/*
 * Shows the latest partner program message as a dismissible card whose close and action buttons
 * both call this view's onClick. After inflation it fetches PartnerProgramViewModel from the
 * activity and observes latestMessage through a single PartnerProgramObserver, which is re-added
 * on attach and removed on detach. A close tap records a per-type analytics event, marks the
 * message as seen, re-emits programMessages and deletes the message through the API. An action tap
 * records an event and opens a screen chosen by messageType, read together with message and
 * activationCode from public fields. The card hides when no filtered program messages remain.
 */
package com.lorvarex.ui.views.cards

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.navigation.findNavController
import app.livedata.bindings.AddSeenMessageTask
import app.listeners.cards.PartnerProgramObserver
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.struct.PartnerProgramMessage
import com.lorvarex.ui.fragments.PhoneListFragment
import com.lorvarex.ui.fragments.SupportListFragment
import com.lorvarex.ui.fragments.savingscards.SavingsCardsFragment
import com.lorvarex.viewmodels.PartnerProgramViewModel
import com.lorvarex.viewmodels.PartnerProgramViewModel.MessageType
import com.lorvarex.viewmodels.PartnerProgramViewModel.MessageType.*

class PartnerProgramMessageCardView : BaseDismissibleCardView, View.OnClickListener {
    /**
     * #####################################################################################################################
     *
     * Fields
     *
     * #####################################################################################################################
     */
    lateinit var viewModel: PartnerProgramViewModel

    var message: PartnerProgramMessage? = null
    var messageType: MessageType? = null
    var activationCode: String? = null
    // Created once per card, so observe and removeObserver always receive the same instance.
    private val messageObserver = PartnerProgramObserver(this)

    /**
     * #####################################################################################################################
     *
     * Lifecycle
     *
     * #####################################################################################################################
     */

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    /**
     * #####################################################################################################################
     *
     * BaseDismissibleCardView
     *
     * #####################################################################################################################
     */
    override fun shouldHide(): Boolean {
        // Fails fast when the view model was never set.
        viewModel
        // Hides when the filtered message list is null or empty, whatever this card's own message
        // is.
        return PartnerProgramManager.filteredProgramMessages.value.isNullOrEmpty()
    }

    /**
     * #####################################################################################################################
     *
     * Callbacks
     *
     * #####################################################################################################################
     */
    override fun onClick(view: View?) {
        // Close-button analytics runs first, before the message is marked as seen and deleted; a
        // null or unlisted message type records nothing.
        when (view?.id) {
            R.id.left_button_container -> when (messageType) {
                FIRST_FILL -> Analytics(Event.TcFirstFillReminderDismissed).withHubInfo(activationCode, messageType).capture()
                REFILL_OVERDUE    -> Analytics(Event.TcRefillReminderDismissed).withHubInfo(activationCode, messageType).capture()
                COVERAGE_DETERMINED,
                SENT_TO_PHARMACY,
                MEDS_SHIPPED,
                MEDS_DELIVERED,
                ENROLLMENT_RECEIVED -> Analytics(Event.TcMedStatusUpdateCardViewDismissed).withHubInfo(activationCode, messageType).capture()
                GENERAL_ERROR         -> Analytics(Event.TcIssueEncounteredCardDismissed).withHubInfo(activationCode, messageType).capture()
                else -> {}
            }
        }

        when (view?.id) {
            R.id.left_button_container -> {
                // Reading the lateinit viewModel throws if onFinishInflate found no activity, so a
                // close tap requires it to have been set.
                val viewModel = viewModel
                val thisMessage = message
                val messageId = thisMessage?.id
                // Without a message or its id nothing is marked as seen or deleted, although the
                // analytics above has already fired.
                if (thisMessage != null && messageId != null) {
                    MangoORM.transact(AddSeenMessageTask(thisMessage))

                    // Re-emit the current value to notify observers.
                    PartnerProgramManager.programMessages.apply {
                        // Assigning a LiveData its own value still dispatches it to active
                        // observers, so they re-read the list after the seen record is written.
                        value = value
                    }

                    PartnerProgramManager.deleteProgramMessage(viewModel.apiClient, messageId)
                }
            }
        }

        when (view?.id) {
            // Both reminder types open SavingsCardsFragment, the status types navigate to the
            // prescriptions destination, GENERAL_ERROR opens a support screen, and null or other
            // types do nothing.
            R.id.right_button_container -> when (messageType) {
                FIRST_FILL -> {
                    Analytics(Event.TcFirstFillReminderViewCardTapped).withHubInfo(activationCode, messageType).capture()
                    mainActivity.presentFragment(SavingsCardsFragment())
                }

                REFILL_OVERDUE -> {
                    Analytics(Event.TcRefillReminderViewCardTapped).withHubInfo(activationCode, messageType).capture()
                    mainActivity.presentFragment(SavingsCardsFragment())
                }

                COVERAGE_DETERMINED,
                SENT_TO_PHARMACY,
                MEDS_SHIPPED,
                MEDS_DELIVERED,
                ENROLLMENT_RECEIVED -> {
                    // Without an activation code, a status tap neither records an event nor
                    // navigates.
                    activationCode?.let {
                        Analytics(Event.TcMedStatusUpdateCardViewStatusTapped).withHubInfo(it, messageType).capture()

                        val bundle = Bundle().apply {
                            // The only argument passed to the prescriptions destination, under the
                            // name the prescription list reads.
                            putString("hub_list", it)
                        }

                        findNavController().navigate(R.id.prescriptions_fragment, bundle)
                    }
                }

                GENERAL_ERROR -> {
                    Analytics(Event.TcIssueEncounteredCardCallSupportTapped).withHubInfo(activationCode, messageType).capture()

                    // Users for whom isCopayOrHub is true get the phone list; all other users get
                    // the support list.
                    val frag = if (MangoORM.getUser().isCopayOrHub()) PhoneListFragment() else SupportListFragment()
                    mainActivity.presentFragment(frag)
                }

                else -> {}
            }
        }
    }

    /**
     * #####################################################################################################################
     *
     * BaseCardView
     *
     * #####################################################################################################################
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Buttons.
        findViewById<CardDoubleButtonView>(R.id.card_double_button).apply {
            // This view handles both buttons. onClick tells them apart by the ids left_button_container and
            // right_button_container.
            setLeftButton(R.string.button_close, R.drawable.ic_close_outline_white_24dp, this@PartnerProgramMessageCardView)
            // Both buttons are set before the view model lookup below, so they work even if that
            // lookup returns early and leaves viewModel uninitialized.
            setRightButton(R.string.button_reminder_view, R.drawable.ic_add_outline_white_24dp, this@PartnerProgramMessageCardView)
        }

        // Observe latest message.
        viewModel = mainActivity?.getViewModel(PartnerProgramViewModel::class.java) ?: return
        // The observer is bound to the activity's lifecycle and updates this card from the latest
        // message while the card is attached.
        viewModel.latestMessage.observe(mainActivity, messageObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isInitialized check covers inflation without an activity; LiveData ignores
        // re-observing an observer already registered with the same owner.
        if (this::viewModel.isInitialized) viewModel.latestMessage.observe(mainActivity, messageObserver)
    }

    override fun onDetachedFromWindow() {
        // Stops updates while the card is detached; the guard keeps an uninitialized lateinit from
        // throwing.
        if (this::viewModel.isInitialized) viewModel.latestMessage.removeObserver(messageObserver)
        super.onDetachedFromWindow()
    }

    override fun updateContent() {}
}
