/*
 * Renders a partner program message into its card each time the observed value changes. The
 * message, its parsed type and its activation code are stored on the card first, because the
 * analytics calls read them back from the card. The type then chooses an analytics event and
 * adjusts the header title, title colour, button text or size and icon. Types without a branch
 * only receive the body text, which is set last.
 */
package app.listeners.cards

import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.facebook.stetho.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.struct.PartnerProgramMessage
import com.lorvarex.ui.views.cards.CardDoubleButtonView
import com.lorvarex.ui.views.cards.CardHeaderView
import com.lorvarex.ui.views.cards.PartnerProgramMessageCardView
import com.lorvarex.util.StringUtil
import com.lorvarex.viewmodels.PartnerProgramViewModel
import com.lorvarex.viewmodels.PartnerProgramViewModel.MessageType

class PartnerProgramObserver(val cardView: PartnerProgramMessageCardView) : Observer<PartnerProgramMessage?> {
    override fun onChanged(it: PartnerProgramMessage?) {
        this.cardView.message = it
        // A null message or a null type is parsed as an empty string.
        this.cardView.messageType = PartnerProgramViewModel.parseMessageType(it?.msgType ?: "")
        this.cardView.activationCode = it?.activationCode
        val body = it?.msgBody

        when (this.cardView.messageType) {
            // FIRST_FILL and REFILL_OVERDUE differ only in their event and title; both recolour
            // the header title with the same colour resource.
            MessageType.FIRST_FILL -> {
                Analytics(Event.TcFirstFillReminderCardAppeared).withHubInfo(this.cardView.activationCode, this.cardView.messageType).capture()
                this.cardView.findViewById<CardHeaderView>(2131296514).setTitle(2131820801)
                this.cardView.findViewById<CardHeaderView>(2131296514).titleView.setTextColor(ContextCompat.getColor(this.cardView.context, 2131100057))
            }
            MessageType.REFILL_OVERDUE -> {
                Analytics(Event.TcRefillReminderCardAppeared).withHubInfo(this.cardView.activationCode, this.cardView.messageType).capture()
                this.cardView.findViewById<CardHeaderView>(2131296514).setTitle(2131820802)
                this.cardView.findViewById<CardHeaderView>(2131296514).titleView.setTextColor(ContextCompat.getColor(this.cardView.context, 2131100057))
            }
            // These five status types share one event, title, right button label and icon.
            MessageType.COVERAGE_DETERMINED, MessageType.SENT_TO_PHARMACY, MessageType.MEDS_SHIPPED, MessageType.MEDS_DELIVERED, MessageType.ENROLLMENT_RECEIVED -> {
                Analytics(Event.TcMedStatusUpdateCardAppeared).withHubInfo(this.cardView.activationCode, this.cardView.messageType).capture()
                this.cardView.findViewById<CardHeaderView>(2131296514).setTitle(2131821233)
                this.cardView.findViewById<CardDoubleButtonView>(2131296513).rightButtonText.text = StringUtil.getString( 2131821226 )
                this.cardView.findViewById<ImageView>(R.id.icon).setImageDrawable(this.cardView.context.getDrawable(2131231237))
            }
            MessageType.GENERAL_ERROR -> {
                Analytics(Event.TcIssueEncounteredCardAppeared).withHubInfo(this.cardView.activationCode, this.cardView.messageType).capture()
                this.cardView.findViewById<CardHeaderView>(2131296514).setTitle(2131821196)
                // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX
                // to avoid scaling it a second time; both button labels get the same size.
                this.cardView.findViewById<CardDoubleButtonView>(2131296513).leftButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.cardView.getResources().getDimension(2131165659))
                this.cardView.findViewById<CardDoubleButtonView>(2131296513).rightButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.cardView.getResources().getDimension(2131165659))
                this.cardView.findViewById<CardDoubleButtonView>(2131296513).rightButtonText.text = StringUtil.getString( 2131820659 )
                this.cardView.findViewById<ImageView>(R.id.icon).setImageDrawable(this.cardView.context.getDrawable(2131231053))
            }
            else -> {}
        }
        // Set for every type, and null when the message is null.
        this.cardView.findViewById<TextView>(R.id.content).text = body
    }
}
