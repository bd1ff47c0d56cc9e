/*
 * Returns a new read-only list of the input messages whose id is not in
 * Session.partnerProgramMessagesSeen. Input order is kept, and the input list is not modified.
 */
package app.networking.callbacks

import androidx.arch.core.util.Function
import com.lorvarex.struct.PartnerProgramMessage
import com.lorvarex.struct.Session

object UnseenMessagesFilter: Function<List<PartnerProgramMessage>, List<PartnerProgramMessage>> {
    override fun apply(input: List<PartnerProgramMessage>): List<PartnerProgramMessage> {
        val messages = mutableListOf<PartnerProgramMessage>()
        input.forEach {
            if(!Session.partnerProgramMessagesSeen.contains(it.id)){
                messages.add(it)
            }
        }
        return messages.toList()
    }
}
