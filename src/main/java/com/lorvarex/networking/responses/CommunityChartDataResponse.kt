/*
 * Holds nullable missed and taken counts with an id; missing fields stay null.
 */
package com.lorvarex.networking.responses

class CommunityChartDataResponse {
    var missed: Int? = null
    var taken: Int? = null
    var id: String? = null
}
