/*
 * Shows a dismissible card that prompts the user to finish hub enrollment. Assigning program once
 * links the card to HubViewModel: it sets the activation code and observes displayName through a
 * HubEnrollmentObserver tied to the activity, which the attach and detach hooks re-add and remove.
 * Inflation sets the header, records an analytics event and configures the single button with
 * text, a leading icon and a click listener that receives the card. Whether the card hides depends
 * only on a local program's enrollment state.
 */
package com.lorvarex.ui.views.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.listeners.cards.HubEnrollmentClickListener
import app.listeners.cards.HubEnrollmentObserver
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.LocalProgram
import com.lorvarex.domain.Program
import com.lorvarex.globals.enums.Event
import com.lorvarex.struct.Session
import com.lorvarex.viewmodels.hub.HubViewModel

class HubEnrollmentCardView : BaseDismissibleCardView {
    /**
     * #####################################################################################################################
     *
     * Fields
     *
     * #####################################################################################################################
     */
    lateinit var viewModel: HubViewModel

    /**
     * Stays null until program is first set; attach and detach check it, which also keeps them
     * from reading viewModel before it is initialized.
     */
    private var displayNameObserver: HubEnrollmentObserver? = null

    var program: Program? = null
        set(value) {
            // Only the first non-null value is accepted: clearing it or assigning again later is
            // ignored, so the view model and observer are set up at most once.
            if (field != null || value == null) {
                return
            }

            field = value

            viewModel = mainActivity.getViewModel(HubViewModel::class.java)
            viewModel.setActivationCode(value.activationCode)
            // The observer is tied to the activity's lifecycle, receives this card, and is removed
            // while this card is detached.
            displayNameObserver = HubEnrollmentObserver(this).also {
                // Registers with the activity as lifecycle owner; LiveData ignores a second
                // observe of the same observer with the same owner, so the re-add in
                // onAttachedToWindow does not duplicate it.
                viewModel.displayName.observe(mainActivity, it)
            }
        }

    /**
     * #####################################################################################################################
     *
     * Lifecycle
     *
     * #####################################################################################################################
     */

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        displayNameObserver?.let { viewModel.displayName.observe(mainActivity, it) }
    }

    override fun onDetachedFromWindow() {
        displayNameObserver?.let { viewModel.displayName.removeObserver(it) }
        super.onDetachedFromWindow()
    }

    /**
     * #####################################################################################################################
     *
     * BaseDismissibleCardView
     *
     * #####################################################################################################################
     */
    override fun shouldHide(): Boolean {
        // Only a LocalProgram can hide the card: a null or non-local program keeps it shown, and a
        // local one hides once Session stops reporting its hub program as incomplete.
        return when (val localProgram = program as? LocalProgram) {
            null ->
                false
            else ->
                !Session.isHubProgramIncomplete(localProgram.activationCode)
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

        // Instrumentation.
        Analytics(Event.TcIncompleteEnrollmentCardAppeared)
            .withHubActivationCode((program as? LocalProgram)?.activationCode)
            .capture()

        // Header.
        findViewById<CardHeaderView>(R.id.card_header).setTitle(R.string.hub_enrollment_card_header_title)

        // Buttons.
        findViewById<CardSingleButtonView>(R.id.single_button).apply {
            // The listener gets the enclosing card, not the button; inside apply, findViewById
            // searches the button's own children.
            val clickListener = HubEnrollmentClickListener(this@HubEnrollmentCardView)
            findViewById<TextView>(R.id.card_button_text).setText(R.string.button_complete_hub_enrollment)
            findViewById<TextView>(R.id.card_button_text).setCompoundDrawables(
                scaledIcon(R.drawable.ic_add_outline_white_24dp),
                null,
                null,
                null
            )
            findViewById<FrameLayout>(R.id.card_button).setOnClickListener(clickListener)
        }
    }

    override fun updateContent() {}
}
