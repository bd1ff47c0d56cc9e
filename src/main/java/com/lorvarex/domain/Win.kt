/*
 * Holds one raffle win as a Domain entity whose four fields are declared through markEdit. Jackson
 * builds it empty with an injected forLoad flag, or it is filled from a RaffleWinResponseWinItem.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.lorvarex.globals.enums.Claimed
import com.lorvarex.networking.responses.RaffleWinResponseWinItem
import com.lorvarex.nosql.Domain
import org.joda.time.DateTime

class Win : Domain {

    var winNo by markEdit(0)
    var level by markEdit(0)
    var issued by markEdit<DateTime?>(null)
    var claimed by markEdit<Claimed?>(null)

    @JsonCreator
    @JvmOverloads
    constructor(
            @JacksonInject("forLoad") forLoad: Boolean = false
    ) : super(forLoad)

    /**
     * Runs the no-argument constructor first, so forLoad is false, then copies the response's id,
     * level, won date and gift status.
     */
    constructor(winResponseItem: RaffleWinResponseWinItem) : this() {
        winNo = winResponseItem.id
        level = winResponseItem.level
        issued = DateTime(winResponseItem.wonDate)
        claimed = Claimed.fromString(winResponseItem.giftStatus ?: "")
    }
}
