/*
 * Wraps one partner-program message response and turns it into a home-screen card through
 * toCardTemplate, its only public method. Each private builder parses msgType with
 * PartnerProgramViewModel.parseMessageType and branches on the ordinal of the result, so the
 * type's position alone picks the title, title color, icon, navigation target and analytics
 * events. A type whose ordinal falls outside 0 to 7 gets the default title and the pill icon, and
 * no navigation or dismiss action. The builders read only the properties copied from the response
 * at construction.
 */
package com.lorvarex.struct

import android.os.Bundle
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.features.home.domain.CardImage
import com.lorvarex.features.home.domain.CardImageType
import com.lorvarex.features.home.domain.CardItem
import com.lorvarex.features.home.domain.CardItemLayout
import com.lorvarex.features.home.domain.CardSimpleItem
import com.lorvarex.features.home.domain.CardType
import com.lorvarex.features.home.domain.DismissAction
import com.lorvarex.features.home.domain.NavAction
import com.lorvarex.globals.enums.Event
import com.lorvarex.networking.responses.PartnerProgramMessageResponse
import com.lorvarex.util.StringUtil
import com.lorvarex.viewmodels.PartnerProgramViewModel

// Message types are matched by their position in PartnerProgramViewModel.MessageType:
// 0 first fill reminder, 1 refill reminder, 2-6 med status updates, 7 issue encountered.
class PartnerProgramMessage(response: PartnerProgramMessageResponse) {
    val msgBody: String? = response.msgBody
    val msgType: String? = response.msgType
    val activationCode: String? = response.activationCode
    val memberNumber: String? = response.memberNumber
    /**
     * May be null; toCardTemplate calls toString on it, so a missing id becomes the card id
     * "null".
     */
    val id: Int? = response.id
    val meds: List<String> = response.meds.map { it.name }


    /**
     * Each known type gets its own dismissed event, tagged with the activation code and parsed
     * type through withHubInfo, while the five status updates share one event; any other ordinal
     * returns null, so the card has no dismiss action.
     */
    private fun getDismissAction(): DismissAction? {
        val type = PartnerProgramViewModel.parseMessageType(msgType)
        when (type.ordinal) {
            0 -> return DismissAction(
                analyticsEvent = Analytics(Event.TcFirstFillReminderDismissed).withHubInfo(activationCode, type)
            )
            1 -> return DismissAction(
                analyticsEvent = Analytics(Event.TcRefillReminderDismissed).withHubInfo(activationCode, type)
            )
            2, 3, 4, 5, 6 -> return DismissAction(
                analyticsEvent = Analytics(Event.TcMedStatusUpdateCardViewDismissed).withHubInfo(activationCode, type)
            )
            7 -> return DismissAction(
                analyticsEvent = Analytics(Event.TcIssueEncounteredCardDismissed).withHubInfo(activationCode, type)
            )
            else -> return null
        }
    }

    /**
     * Only ordinal 7 gets the tone emoji; every other value, unknown types included, falls through
     * to the pill image.
     */
    private fun getIcon(): CardImage {
        when (PartnerProgramViewModel.parseMessageType(msgType).ordinal) {
            7 -> return CardImage(
                imageType = CardImageType.IMAGE_RESOURCE,
                imageResource = R.drawable.emoji_tone_1_round
            )
            else -> return CardImage(
                imageType = CardImageType.IMAGE_RESOURCE,
                imageResource = R.drawable.program_pill_128
            )
        }
    }

    private fun getNavAction(): NavAction? {
        // One bundle serves every branch, carrying the activation code under "ac" and the raw,
        // unparsed msgType under "paramMessageType"; it is built even when the result is null.
        val bundle = Bundle()
        bundle.putString("ac", activationCode)
        bundle.putString("paramMessageType", msgType)

        when (PartnerProgramViewModel.parseMessageType(msgType).ordinal) {
            0 -> return NavAction(
                R.id.action_programStatus,
                bundle,
                StringUtil.getString(R.string.hub_status_button),
                analyticsEvent = Analytics(Event.TcFirstFillReminderViewCardTapped)
                    .withHubInfo(activationCode, PartnerProgramViewModel.parseMessageType(msgType))
            )
            1 -> return NavAction(
                R.id.action_programStatus,
                bundle,
                StringUtil.getString(R.string.hub_status_button),
                analyticsEvent = Analytics(Event.TcRefillReminderViewCardTapped)
                    .withHubInfo(activationCode, PartnerProgramViewModel.parseMessageType(msgType))
            )
            // All five status updates go to the med alerts screen, while the two reminders go to
            // the program status screen with the same button text.
            2, 3, 4, 5, 6 -> return NavAction(
                R.id.action_programMedAlerts,
                bundle,
                StringUtil.getString(R.string.hub_status_button),
                analyticsEvent = Analytics(Event.TcMedStatusUpdateCardViewStatusTapped)
                    .withHubInfo(activationCode, PartnerProgramViewModel.parseMessageType(msgType))
            )
            7 -> return NavAction(
                if (MangoORM.getUser().isCopayOrHub()) R.id.action_call_mango else R.id.action_call_pharmacy,
                bundle,
                StringUtil.getString(R.string.call_support),
                analyticsEvent = Analytics(Event.TcIssueEncounteredCardCallSupportTapped)
                    .withHubInfo(activationCode, PartnerProgramViewModel.parseMessageType(msgType))
            )

            else -> return null
        }
    }

    /**
     * The parameter shadows the msgType property; toCardTemplate passes the property, so both hold
     * the same value.
     */
    private fun getTitle(msgType: String?): String {
        return when (PartnerProgramViewModel.parseMessageType(msgType).ordinal) {
            0 -> StringUtil.getString(R.string.copay_refill_first_fill_header)
            1 -> StringUtil.getString(R.string.copay_refill_overdue_header)
            2, 3, 4, 5, 6 -> StringUtil.getString(R.string.hub_status_update_title)
            7 -> StringUtil.getString(R.string.hub_issue_encountered_title)
            else -> StringUtil.getString(R.string.program_message_default_title)
        }
    }

    private fun getTitleColor(msgType: String?): Int? {
        return when (PartnerProgramViewModel.parseMessageType(msgType).ordinal) {
            // Only the two reminders get colorPrimary; other types return null, so no title color
            // is passed to the card.
            0, 1 -> R.color.colorPrimary
            else -> null
        }
    }

    /**
     * Priority passes through unchanged, and each call rebuilds the actions, so the user check for
     * ordinal 7 is read again every time.
     */
    fun toCardTemplate(priority: Int): CardSimpleItem {
        return CardSimpleItem(
            id.toString(),
            CardType.PROGRAM_MESSAGE,
            priority,
            getNavAction(),
            getDismissAction(),
            CardItem(
                title = getTitle(msgType),
                description = msgBody,
                cardItemLayout = CardItemLayout.LEFT_IMAGE,
                cardImage = getIcon(),
                colorTitleRes = getTitleColor(msgType)
            )
        )

    }

}
