package com.lorvarex.networking.mocks

import com.lorvarex.domain.MangoORM
import org.joda.time.DateTime

/**
 * Savings-card data for the demo states. The dates are taken once, when the object is first used,
 * so every demo response shows the same card.
 */
object MockSavingsCard {

    val instance: MockSavingsCard
        get() = this

    /**
     * The card belongs to the user's copay program, or to the first program when none is a copay
     * one. Throws NoSuchElementException when the user has no programs.
     */
    val activationCode2: String
        get() {
            val programs = MangoORM.getUser().getPrograms()
            return (programs.firstOrNull { it.isCopay } ?: programs.first()).activationCode
        }

    val loadedAt = MockDate(DateTime())
    val weekStart = MockDate(DateTime().withDayOfWeek(1).withTimeAtStartOfDay())
    val yearStart = MockDate(DateTime().withDayOfYear(1).withTimeAtStartOfDay())
    val threeDaysAgo = MockDate(DateTime().minusDays(3))

    /**
     * A small orange card image as a base64 PNG, as the API sends card images.
     */
    const val imageBase64 =
        "iVBORw0KGgoAAAANSUhEUgAAABAAAAAKCAIAAAAy3EnLAAAAFElEQVR42mP4WsNAEmIY1TA0NQAAXx3modPuEFUAAAAASUVORK5CYII="

    /**
     * A demo date written with a Joda-Time pattern.
     */
    class MockDate(val dateTime: DateTime) {
        fun format(pattern: String): String = dateTime.toString(pattern)
    }
}
