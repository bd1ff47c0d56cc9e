/*
 * Shows a partner program card. Assigning a program fetches PartnerProgramViewModel from the main
 * activity, shows the program's display name and subscribes a message observer to the LiveData of
 * the latest message for its activation code. That LiveData is kept in messages, so the observer
 * can be added again on window attach and removed on detach. Taps go to
 * StatusTrackerClickListener.
 */
package com.lorvarex.ui.views.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.lifecycle.LiveData

import app.listeners.cards.StatusTrackerClickListener
import app.listeners.cards.StatusTrackerMessageObserver

import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.Program
import com.lorvarex.globals.enums.Event
import com.lorvarex.struct.PartnerProgramMessage
import com.lorvarex.viewmodels.PartnerProgramViewModel

class StatusTrackerCardView(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs) {
    // Only the first non-null program is applied; later assignments are ignored
    var program: Program? = null
        set(value) {
            if (field != null) {
                return
            }
            if (value == null) {
                return
            }
            field = value

            // The field is already stored when this runs, so if no view model is found here, later
            // assignments are still ignored and no observer is ever added.
            viewModel = (getMainActivity()?.getViewModel(PartnerProgramViewModel::class.java)) ?: return

            // The fixed fallback text is used when the response map has no entry for programName
            // or that entry's displayName is null.
            findViewById<TextView>(R.id.description).text =
                viewModel.partnerProgramResponses[value.programName]?.displayName
                    ?: "Program name not found"

            // The observer is tied to mainActivity's lifecycle and removed while this card is detached.
            messages = viewModel.latestMessageFor(value.activationCode)
                .also { it.observe(mainActivity, messageObserver) }
        }

    private var messages: LiveData<PartnerProgramMessage>? = null
    private val messageObserver = StatusTrackerMessageObserver(this)

    lateinit var viewModel: PartnerProgramViewModel

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This reads whatever program has been assigned so far and passes a null activation code
        // when none has.
        Analytics(Event.TcTrackMedsHomeScreenCardTapped).withHubActivationCode(program?.activationCode).capture()
        findViewById<CardHeaderView>(R.id.card_header).setTitle(R.string.add_a_program)
        setOnClickListener(StatusTrackerClickListener(this))
    }

    override fun updateContent() {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // messages stays null until a program is assigned, so attaching before that adds nothing.
        messages?.observe(mainActivity, messageObserver)
    }

    override fun onDetachedFromWindow() {
        messages?.removeObserver(messageObserver)
        super.onDetachedFromWindow()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
