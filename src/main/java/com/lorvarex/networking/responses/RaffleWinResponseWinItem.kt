/*
 * One raffle win item mapped by Jackson; the JSON keys wonOn and status fill wonDate and
 * giftStatus.
 */
package com.lorvarex.networking.responses

import com.fasterxml.jackson.annotation.JsonProperty

class RaffleWinResponseWinItem {
    @JsonProperty("id")
    var id: Int = 0
    var level: Int = 0

    @JsonProperty("wonOn")
    var wonDate: String? = null

    @JsonProperty("status")
    var giftStatus: String? = null
}
