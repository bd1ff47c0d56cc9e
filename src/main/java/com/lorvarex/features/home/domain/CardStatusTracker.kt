/*
 * Home card bundling a header, a StatusTrackerConfig and the latest PartnerProgramMessage; only
 * dismissAction has a default, so referenceId must be given even when null.
 */
package com.lorvarex.features.home.domain

import com.lorvarex.networking.responses.StatusTrackerConfig
import com.lorvarex.struct.PartnerProgramMessage

data class CardStatusTracker(
    override val referenceId: String?,
    override val priority: Int,
    override val cardType: CardType,
    override val action: NavAction?,
    override val dismissAction: Action? = null,
    val header: CardHeader,
    val config: StatusTrackerConfig,
    val latestMessage: PartnerProgramMessage
) : CardTemplate()
