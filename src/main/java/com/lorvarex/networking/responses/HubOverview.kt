/*
 * Combines the header, body and status tracker config, each starting as a fresh default instance.
 */
package com.lorvarex.networking.responses

class HubOverview() {
    var header: HubHeader = HubHeader()
    var body: HubBody = HubBody()
    var statusTrackerConfigs: StatusTrackerConfig = StatusTrackerConfig()
}
