package com.lorvarex.viewmodels

import com.lorvarex.struct.PartnerProgramMessage

/**
 * Orders partner program messages by id, oldest first, so the latest message sorts last. Messages
 * without an id sort first.
 */
class LatestMessageComparator : Comparator<PartnerProgramMessage> {
    override fun compare(first: PartnerProgramMessage, second: PartnerProgramMessage): Int {
        return compareValues(first.id, second.id)
    }
}
