/*
 * Shipping-tracking flag and milestone messages, off and empty by default.
 */
package com.lorvarex.networking.responses

class StatusTrackerConfig {
    var tracksShipping: Boolean = false
    var milestoneMessages: List<MilestoneMessage> = emptyList()
}
