/*
 * Holds one virtual debit card's savings details as an immutable value that Jackson maps to and
 * from JSON using the key named on each property. It supplies every SavingsCard property and adds
 * the account number, balance, card number and CVC.
 */
package com.lorvarex.struct.savingscards

import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.DateTime

/**
 * The isiLink property uses the importantSafetyInformation JSON key. All dates are Joda DateTime
 * values. Seven properties, from lastUsedDate through cardBalance, accept null. cardBalance is
 * kept as text, unlike the Float benefit amounts.
 */
data class VirtualDebitCard(
    @JsonProperty("activationCode")
    override val activationCode: String,
    @JsonProperty("benefitRemaining")
    override val benefitRemaining: Float,
    @JsonProperty("benefitUsed")
    override val benefitUsed: Float,
    @JsonProperty("supportPhoneNumber")
    override val supportPhoneNumber: String,
    @JsonProperty("expirationDate")
    override val expirationDate: DateTime,
    @JsonProperty("termsAndConditions")
    override val termsAndConditions: String,
    @JsonProperty("cardImage")
    override val cardImage: String,
    @JsonProperty("patientInstructions")
    override val patientInstructions: String,
    @JsonProperty("processorInstructions")
    override val processorInstructions: String,
    @JsonProperty("importantSafetyInformation")
    override val isiLink: String,
    @JsonProperty("enrollmentDate")
    override val enrollmentDate: DateTime,
    @JsonProperty("lastUsedDate")
    override val lastUsedDate: DateTime?,
    @JsonProperty("maxAvailableBenefit")
    override val maxAvailableBenefit: Float?,
    @JsonProperty("totalFillsAllowed")
    override val totalFillsAllowed: Int?,
    @JsonProperty("fillsUsed")
    override val fillsUsed: Int?,
    @JsonProperty("remainingFills")
    override val remainingFills: Int?,
    @JsonProperty("benefitResetDate")
    override val benefitResetDate: DateTime?,
    @JsonProperty("accountNumber")
    val accountNumber: String,
    @JsonProperty("cardBalance")
    val cardBalance: String?,
    @JsonProperty("cardNumber")
    val cardNumber: String,
    @JsonProperty("cvc")
    val cvc: String
): SavingsCard
