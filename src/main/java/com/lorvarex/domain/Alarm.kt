/*
 * Holds one scheduled dose point as plain mutable fields: a day within a period, a second within
 * that day, units per dose, strength and an optional note. toString prints these fields in a fixed
 * order.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.lorvarex.nosql.Domain
import java.io.Serializable

@Deprecated("")
class Alarm @JsonCreator
constructor(@JacksonInject("forLoad") forLoad: Boolean) : Domain(forLoad), Serializable {
    var dayOfPeriod: Int = 0
    var secondOfDay: Int = 0
    var unitsPerDose: Double = 0.toDouble()
    var strength: Double = 0.toDouble()
    var note: String? = null

    override fun toString(): String {
        return StringBuilder()
                .append("Alarm{")
                .append("dayOfPeriod=")
                .append(dayOfPeriod)
                .append(", secondOfDay=")
                .append(secondOfDay)
                .append(", unitsPerDose=")
                .append(unitsPerDose)
                .append(", strength=")
                .append(strength)
                .append(", note='")
                .append(note)
                .append('\'')
                .append('}')
                .toString()
    }

    // Builds a non-loading instance by passing false as the forLoad flag to Domain.
    @JsonCreator
    constructor() : this(false)
}
