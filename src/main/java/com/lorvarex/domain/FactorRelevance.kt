/*
 * Counts how often a factor identifier was found relevant on a date. Equality and hashing use only
 * the identifier. So in a hash set or map, entries with the same identifier but different dates or
 * counts are treated as one.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.lorvarex.nosql.Domain
import org.joda.time.DateTime

class FactorRelevance @JsonCreator constructor(@JsonProperty("factorIdentifier") var factorIdentifier: String,
                                               @JsonProperty("date") var date: DateTime,
                                               @JacksonInject("forLoad") forLoad: Boolean = false) : Domain(forLoad) {
    var relevanceCount: Int = 0

    constructor(name: String, date: DateTime) : this(name, date, false)

    override fun equals(other: Any?): Boolean {
        return (other as? FactorRelevance)?.factorIdentifier == factorIdentifier
    }

    override fun hashCode(): Int {
        return factorIdentifier.hashCode()
    }

    /**
     * Not synchronized, so concurrent calls can lose increments.
     */
    fun incrementRelevanceCount() {
        this.relevanceCount++
    }
}
