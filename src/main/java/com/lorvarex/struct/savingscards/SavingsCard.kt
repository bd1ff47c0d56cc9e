/*
 * Declares a read-only savings card contract: codes, texts, Joda-Time dates, and benefit and fill
 * figures.
 */
package com.lorvarex.struct.savingscards

import org.joda.time.DateTime

interface SavingsCard {
    val activationCode: String
    /**
     * Benefit, fill and reset values from here on may be null, so callers must handle their
     * absence.
     */
    val benefitRemaining: Float?
    val benefitUsed: Float?
    val supportPhoneNumber: String
    val expirationDate: DateTime
    val termsAndConditions: String
    val cardImage: String
    val patientInstructions: String
    val processorInstructions: String
    val isiLink: String
    val enrollmentDate: DateTime
    val lastUsedDate: DateTime?
    val maxAvailableBenefit: Float?
    val totalFillsAllowed: Int?
    val fillsUsed: Int?
    val remainingFills: Int?
    val benefitResetDate: DateTime?
}
