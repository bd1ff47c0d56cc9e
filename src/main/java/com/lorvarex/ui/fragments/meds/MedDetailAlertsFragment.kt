/*
 * Lists the inbox messages tied to one med, and hooks a program's med list to an observer when a
 * program is passed in the arguments. The caller sets `med` before the view is created, because
 * onViewCreated reads it once to filter the user's messages, pick the empty-state label and decide
 * whether that label is visible. Both onResume and onViewCreated clear the host activity's loading
 * flag.
 */
package com.lorvarex.ui.fragments.meds

import android.os.Bundle
import android.view.View
import android.widget.TextView

import app.med.action.MedAlertsObserver

import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.domain.Program
import com.lorvarex.globals.enums.Event
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.ui.activities.BaseMangoActivity
import com.lorvarex.ui.fragments.InboxListFragment

class MedDetailAlertsFragment : InboxListFragment() {

    companion object

    /**
     * Stays null unless a caller assigns it. While null, the title is empty and no message passes
     * the filter.
     */
    var med: Med? = null

    override fun onResume() {
        super.onResume()
        setToolbarElevated(false)
        (activity as BaseMangoActivity?)?.loading?.set(false)
    }

    override fun getTitle(): String {
            return if (med != null) {
                this.getString(R.string.page_my_med_detail)
            } else {
                ""
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isActivityFlagSet()) {
            return
        }

        (arguments?.getSerializable("program") as? Program)?.also { program ->
            this.program = program

            // The observer lives only as long as this fragment's view lifecycle, so it stops
            // receiving updates once the view is destroyed.
            PartnerProgramManager.getProgramMeds(program.activationCode).observe(viewLifecycleOwner, MedAlertsObserver(this))
        }

        // Only messages that refer to this med, either as the main or the other med
        val messages = MangoORM.getUser().getMessages().filter { message ->
            this.med?.let {
                // A message qualifies if this med is its main med or its other med. For example, a
                // med with iden 5 keeps a message with medID 2 and otherMedID 5.
                message.medID == it.iden || message.otherMedID == it.iden
            } ?: false
        }
        showMessages(messages)

        Event.log(Event.InboxDetailsViewWillAppear)

        // The label reads configure_reminders when a med is set and falls back to meds_tab
        // otherwise.
        this.med?.let {
            this.requireView().findViewById<TextView>(R.id.empty_tv).setText(R.string.configure_reminders)
        } ?: this.requireView().findViewById<TextView>(R.id.empty_tv).setText(R.string.meds_tab)
        this.requireView().findViewById<TextView>(R.id.empty_tv).visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE

        (activity as BaseMangoActivity?)?.loading?.set(false)
    }
}
