/*
 * Sorts the messages with LatestMessageComparator and returns the last refill_overdue one in that
 * order, falling back to the last message overall, or null for an empty list.
 */
package app.livedata.bindings

import androidx.arch.core.util.Function
import com.lorvarex.struct.PartnerProgramMessage
import com.lorvarex.viewmodels.LatestMessageComparator

object LatestRefillMessageFunction : Function<Any, PartnerProgramMessage> {

    override fun apply(input: Any): PartnerProgramMessage? {
        input as List<PartnerProgramMessage>
        return input.sortedWith(LatestMessageComparator()).run {
            findLast {
                it.msgType == "refill_overdue"
            } ?: lastOrNull()
        }
    }
}
