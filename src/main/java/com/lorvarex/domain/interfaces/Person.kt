package com.lorvarex.domain.interfaces

import com.lorvarex.domain.LilMed
import com.lorvarex.domain.Message

interface Person : DomainEntity {
    var messages: List<Message>
    /**
     * Messages can be reassigned, but meds is read-only through this interface.
     */
    val meds: List<LilMed>
}
