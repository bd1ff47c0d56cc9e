/*
 * Declares the shared contract for items that follow a recurrence rule, and tells Jackson how to
 * read and write them polymorphically: a "type" property in the JSON picks Med, Habit,
 * SymptomTracker or CheckIn.
 */
package com.lorvarex.domain.interfaces

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.lorvarex.domain.CheckIn
import com.lorvarex.domain.Habit
import com.lorvarex.domain.Med
import com.lorvarex.domain.SymptomTracker
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Item that is scheduled by a recurrence rule
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes(JsonSubTypes.Type(value = Med::class, name = "med"),
        JsonSubTypes.Type(value = Habit::class, name = "habit"),
        JsonSubTypes.Type(value = SymptomTracker::class, name = "symptomTracker"),
        JsonSubTypes.Type(value = CheckIn::class, name = "checkIn")
)

/**
 * Adding a new implementing class needs a matching entry in the subtype list above, or Jackson has
 * no type name to map it to.
 */
interface Schedulable : DomainEntity {
    var archived :Boolean
    var communityPercent: Int
    val displayName: String
    val dosageText: String
    var recurrenceRule: String
    var earliest: LocalDate?
    var edited: DateTime?
    var latest: LocalDate?
    var name: String
    val nameAbbreviated: String
    var note: String?
    var takeAsNeeded: Boolean
    val isActive :Boolean
    var recurrenceStart: DateTime
    var startDate: LocalDate?
}
