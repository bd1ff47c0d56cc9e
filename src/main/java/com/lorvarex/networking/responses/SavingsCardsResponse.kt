/*
 * Holds savings cards in three lists by kind, each empty by default, and merges them into one
 * SavingsCard list.
 */
package com.lorvarex.networking.responses

import com.lorvarex.struct.savingscards.MedicalCard
import com.lorvarex.struct.savingscards.PharmacyCard
import com.lorvarex.struct.savingscards.SavingsCard
import com.lorvarex.struct.savingscards.VirtualDebitCard

class SavingsCardsResponse {
    var pharmacyCards: List<PharmacyCard> = emptyList()
    var virtualDebitCards: List<VirtualDebitCard> = emptyList()
    var medicalCards: List<MedicalCard> = emptyList()

    /**
     * Builds a new list ordered medical, then pharmacy, then virtual debit cards.
     */
    fun asList(): List<SavingsCard> {
        return mutableListOf<SavingsCard>().apply {
            addAll(medicalCards)
            addAll(pharmacyCards)
            addAll(virtualDebitCards)
        }
    }
}
