/*
 * Shows the inbox message list on the care recipient detail page, reusing InboxListFragment for
 * loading and selection while adding its own title, a caregiver empty-list message and an
 * analytics event on each message tap.
 */
package com.lorvarex.ui.fragments.caregiver

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lorvarex.R
import com.lorvarex.domain.Message
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.InboxListFragment

class CheckInDetailAlertsFragment: InboxListFragment() {
    override fun getTitle(): String =
        getString(R.string.page_care_recipient_detail)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the activity flag is set, the method returns early and the base empty-state text
        // stays in place.
        if (isActivityFlagSet()) return

        (this.view?.findViewById<View>(R.id.empty_view_message_tv) as TextView).text = getString(R.string.empty_alerts_message_caregiver)
    }

    override fun onMessageSelected(message: Message) {
        Event.log(Event.CareRecipientDetailScreenAlertCellTapped)
        super.onMessageSelected(message)
    }

    companion object
}
