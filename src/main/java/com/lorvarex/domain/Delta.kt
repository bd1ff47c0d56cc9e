package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.lorvarex.globals.enums.DeltaType
import com.lorvarex.nosql.Domain

/**
 * Domain class for representing bottle tracker deltas
 */
class Delta @JsonCreator constructor(@JacksonInject("forLoad") forLoad: Boolean = false) : Domain(forLoad) {
    /**
     * The kind of this delta
     */
    var deltaType: DeltaType? = null

    /**
     * How many pills or volume we added or removed, depending on type of delta
     */
    var added: Double = 0.0
        set(value) {
            field = value
            // Each assignment calls edit(), even when the value is unchanged; deltaType has a
            // plain setter, so changing it alone calls nothing.
            edit()
        }

    /**
     * How many pills or volume is remaining in a bottle
     */
    var remaining: Double = 0.0
        set(value) {
            field = value
            edit()
        }
}
