/*
 * Records a dated badge event with an icon and a note. Every setter stores its value and then
 * calls edit() from Domain. Setting time also refreshes timeZone from the current UTC offset,
 * unless the object is loading.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.lorvarex.domain.abstracts.DomainEvent
import com.lorvarex.globals.enums.BadgeIcon
import com.lorvarex.nosql.Domain
import com.lorvarex.nosql.DomainStatus
import com.lorvarex.util.DateUtil
import org.joda.time.DateTime

class Badge @JsonCreator
constructor(@JacksonInject("forLoad") forLoad: Boolean) : Domain(forLoad), DomainEvent {

    // Throws if time was never set.
    override fun getEventTime(): DateTime = time!!

    var time: DateTime? = null
        set(time) {
            field = time
            // While loading, the stored zone is kept; otherwise the zone comes from the offset at
            // the current moment, not at the event time.
            if (status !== DomainStatus.Loading) timeZone = DateUtil.offsetSecondsAt(DateTime.now())
            edit()
        }

    var timeZone: Int = 0
        set(seconds) {
            // Zero counts as unset and is replaced by the offset in effect now.
            field = if (seconds == 0) DateUtil.offsetSecondsAt(DateTime.now()) else seconds
            edit()
        }

    var note: String?  = null
        set(note) {
            field = note
            edit()
        }

    var badgeIcon: BadgeIcon? = null
        set(badgeIcon) {
            field = badgeIcon
            edit()
        }

    @JsonCreator
    constructor() : this(false)
}
