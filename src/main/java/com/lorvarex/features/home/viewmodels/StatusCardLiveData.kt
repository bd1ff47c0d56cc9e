/*
 * Builds a single status tracker card from a status tracker config and a partner-program message,
 * then hands it to TreatmentOverviewCardListViewModel.setCardTemplates. It is called as a
 * two-argument function by the mediator in loadStatusCard each time either source changes.
 */
package com.lorvarex.features.home.viewmodels

import com.lorvarex.R
import com.lorvarex.features.home.domain.CardHeader
import com.lorvarex.features.home.domain.CardStatusTracker
import com.lorvarex.features.home.domain.CardType
import com.lorvarex.networking.responses.StatusTrackerConfig
import com.lorvarex.struct.PartnerProgramMessage
import com.lorvarex.util.StringUtil

class StatusCardLiveData(
    val model: TreatmentOverviewCardListViewModel
) : Function2<Any?, Any?, Unit> {
    override fun invoke(trackerConfig: Any?, latestMessage: Any?) {
        // Does nothing until both values are non-null. The casts expect a StatusTrackerConfig
        // first and a PartnerProgramMessage second, and throw ClassCastException on any other
        // type.
        if (trackerConfig != null && latestMessage != null) {
            val cardList = listOf(
                CardStatusTracker(
                    null,
                    0,
                    CardType.STATUS_TRACKER_CARD,
                    null,
                    header = CardHeader(StringUtil.getString(R.string.hub_status_tracker_card_title), null),
                    config = trackerConfig as StatusTrackerConfig,
                    latestMessage = latestMessage as PartnerProgramMessage
                )
            )
            model.setCardTemplates(cardList)
        }
    }
}
