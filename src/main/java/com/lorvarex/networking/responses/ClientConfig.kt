/*
 * Holds the client configuration that Jackson maps from JSON, with two keys renamed. Raffle
 * timestamps are also exposed as DateTime values through computed getters.
 */
package com.lorvarex.networking.responses

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.lorvarex.extensions.dateFromSeconds
import org.joda.time.DateTime

/**
 * When serialized, null properties are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class ClientConfig {
    /**
     * The JSON key "couchServerUrl" fills couchUrl.
     */
    @JsonProperty("couchServerUrl")
    var couchUrl: String? = null
    var couchEncryptionKey: String? = null
    @JsonProperty("upgradeRequired")
    var isUpgradeRequired = false
    var currentServerTime: Long = 0

    var latestInboxMesgId = 0

    var refillSchedulesLastUpdatedOn: Long = 0

    var surveys: List<Int> = listOf()

    var raffleLastTimestamp: Long = 0
    /**
     * Converted through dateFromSeconds on every read and never stored, so it always follows
     * raffleLastTimestamp.
     */
    val raffleLastDate: DateTime
        get() = raffleLastTimestamp.dateFromSeconds()

    var raffleNextTimestamp: Long = 0
    val raffleNextDate: DateTime
        get() = raffleNextTimestamp.dateFromSeconds()

    /**
     * Flag name to enabled state; stays empty when the JSON has no flags.
     */
    var featureFlags: HashMap<String, Boolean> = hashMapOf<String, Boolean>()
}
