/*
 * Holds a raffle level's summary: counts per vendor, plus winner counts split into denied, pending
 * and redeemed.
 */
package com.lorvarex.networking.responses

class RaffleLevelSummaryResponse {
    var level: Int = 0
        /**
         * Private setters let outside code read these values but not change them.
         */
        private set
    var vendorCounts: List<VendorCounts>? = null
        private set
    var winnerCounts: WinnerCounts? = null
        private set
    class VendorCounts {
        var count: Int = 0
            private set
        val company: String = ""
        val displayName: String = ""
    }

    class WinnerCounts {
        var denied: Int = 0
            private set
        var pending: Int = 0
            private set
        var redeemed: Int = 0
            private set
    }
}
