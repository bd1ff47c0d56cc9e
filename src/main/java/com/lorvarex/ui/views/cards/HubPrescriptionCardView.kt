/*
 * Shows a hub prescription card that observes HubViewModel.displayName through a
 * HubPrescriptionObserver once program is assigned. The first non-null program sets the view
 * model's activation code and registers the observer with the activity; attach re-registers it and
 * detach removes it. The whole card is clickable through a HubPrescriptionClickListener that
 * receives the card.
 */
package com.lorvarex.ui.views.cards

import android.content.Context
import android.util.AttributeSet
import app.listeners.cards.HubPrescriptionClickListener
import app.listeners.cards.HubPrescriptionObserver
import com.lorvarex.R
import com.lorvarex.domain.Program
import com.lorvarex.viewmodels.hub.HubViewModel

class HubPrescriptionCardView : BaseCardView {
    /**
     * #####################################################################################################################
     *
     * Fields
     *
     * #####################################################################################################################
     */
    lateinit var viewModel: HubViewModel

    private var displayNameObserver: HubPrescriptionObserver? = null

    var program: Program? = null
        set(value) {
            // Only the first non-null program is taken; it is stored before the activity lookup,
            // so it stays set even when no activity is available and no observer is created.
            if (field != null || value == null) {
                return
            }
            field = value

            viewModel = mainActivity?.getViewModel(HubViewModel::class.java) ?: return
            viewModel.setActivationCode(value.activationCode)
            // Observation feeds this card while it is attached to a window.
            val observer = HubPrescriptionObserver(this)
            displayNameObserver = observer
            viewModel.displayName.observe(
                mainActivity,
                observer
            )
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
        // There is nothing to re-add until program has created an observer, and without an
        // activity there is no lifecycle owner to observe with.
        val observer = displayNameObserver ?: return
        mainActivity?.let { viewModel.displayName.observe(it, observer) }
    }

    override fun onDetachedFromWindow() {
        // Removal needs the same instance that was registered earlier, which is why the observer
        // is kept in a field.
        displayNameObserver?.let { viewModel.displayName.removeObserver(it) }
        super.onDetachedFromWindow()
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

        // Header.
        findViewById<CardHeaderView>(R.id.card_header).apply {
            setTitle(R.string.hub_prescription_card_header_title)
        }

        // Click listener.
        setOnClickListener(HubPrescriptionClickListener(this))
    }

    override fun updateContent() {}
}
