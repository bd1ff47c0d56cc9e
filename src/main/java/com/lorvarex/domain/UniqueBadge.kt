/*
 * Stores a badge's icon and date as a persisted domain object, and each setter calls edit() after
 * storing its value.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.lorvarex.globals.enums.BadgeIcon
import com.lorvarex.nosql.Domain
import org.joda.time.LocalDate

class UniqueBadge : Domain {

    var badgeIcon: BadgeIcon? = null
        set(value) {
            field = value
            edit()
        }
    var date: LocalDate? = null
        set(value) {
            field = value
            edit()
        }

    /**
     * forLoad defaults to false when it is not injected.
     */
    @JsonCreator
    constructor(@JacksonInject("forLoad") forLoad: Boolean = false) : super(forLoad)
}
