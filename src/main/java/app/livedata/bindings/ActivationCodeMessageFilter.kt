/*
 * Returns the first partner program message whose activation code matches the given code and whose
 * non-null message type parses as a hub type, or null when none matches.
 */
package app.livedata.bindings

import androidx.arch.core.util.Function
import com.lorvarex.struct.PartnerProgramMessage
import com.lorvarex.viewmodels.PartnerProgramViewModel

class ActivationCodeMessageFilter(private val activationCode: String, private val viewModel: PartnerProgramViewModel) : Function<Any, PartnerProgramMessage> {
    override fun apply(input: Any): PartnerProgramMessage? {
        input as List<PartnerProgramMessage>
        return input.filter {
            it.activationCode == activationCode && it.msgType != null && PartnerProgramViewModel.parseMessageType(it.msgType).isHub
        }.firstOrNull()
    }
}
