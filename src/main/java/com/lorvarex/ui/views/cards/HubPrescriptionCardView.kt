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

    var program: Program? = null
        set(value) {
            // Set-once: null and later assignments are ignored.
            if (field != null || value == null) {
                return
            }
            // Stored before the activity check. With no activity, program stays set, viewModel is
            // never assigned, and later assignments are still ignored.
            field = value

            viewModel = mainActivity?.getViewModel(HubViewModel::class.java) ?: return
            viewModel.setActivationCode(value.activationCode)
            // Observation lasts for the activity's lifecycle and feeds this card.
            viewModel.displayName.observe(
                mainActivity,
                HubPrescriptionObserver(this)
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
